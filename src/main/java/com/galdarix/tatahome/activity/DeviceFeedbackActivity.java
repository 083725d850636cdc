/*
 * A feedback form that checks the name, phone and question fields and posts them as an
 * equipment-trouble report. A send click that passes the checks shows a cancelable loader and
 * sends a map of four fields through the API service. The screen closes whether the request
 * succeeds or fails.
 */
package com.galdarix.tatahome.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ActivityDeviceFeedbackBinding;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.uhome.account.api.uAccount;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceFeedbackActivity extends TitleBarActivity {

    private ActivityDeviceFeedbackBinding mBinding;
    private TextView tvDeviceFeedbackSendMessage;
    private uAccount accountHelper = uAccount.getSingleInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_device_feedback, null, false);
        setContentView(mBinding.getRoot());
        setTitleBarText("意见反馈");
        setTitleBarTextColor(getResources().getColor(R.color.black));
        setTitleBarBackgroundColor(R.color.white);
        initView();

        // throttleFirst drops repeat taps on the send button for one second, so a double tap sends
        // only one request.
        RxView.clicks(tvDeviceFeedbackSendMessage)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Every field is trimmed, so input made only of spaces counts as empty.
                String userName = mBinding.etCallbackName.getText().toString().trim();
                String phone = mBinding.etCallbackPhone.getText().toString().trim();
                String question = mBinding.etCallbackContent.getText().toString().trim();

                // The checks run in the order name, phone, question, and the first empty field
                // shows its prompt and stops the send.
                if (userName.isEmpty()) {
                    ShowToast.show("请输入您的姓名");
                    return;
                }
                if (phone.isEmpty()) {
                    ShowToast.show("请输入您的联系方式");
                    return;
                }
                if (question.isEmpty()) {
                    ShowToast.show("请输入您的问题或建议");
                    return;
                }
                // The cancelable loader is shown only after every check has passed.
                showCancelableLoading();
                Map<String, String> map = new HashMap<>();
                map.put("userName", userName);
                map.put("question", question);
                map.put("phone", phone);
                // The type value is fixed, so every submission from this screen is sent as a
                // device-trouble report.
                map.put("type", "equipment_trouble");
                // bindLifecycle ties the request to this activity's lifecycle, and httpTransformer
                // is applied to the stream before HttpSubscriber receives the result.
                Api.getInstance().getApiTestService().feedBack(map)
                        .compose(bindLifecycle()).compose(Http.httpTransformer()).
                        subscribe(new HttpSubscriber<Data>() {
                            @Override
                            public void OnSucceed(Data data) {
                                ShowToast.show("提交成功");
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base HttpSubscriber handling runs first, and then the raw
                                // exception text is shown before the form closes.
                                super.onError(e);
                                ShowToast.show(e.toString());
                                finish();
                            }
                        });
            }
        });

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(DeviceFeedbackActivity.this, null);
    }

    private void initView() {
        // The send button is looked up by id, and the text fields are read through the binding.
        tvDeviceFeedbackSendMessage = findViewById(R.id.tv_device_feedback_send_message);
    }
}
