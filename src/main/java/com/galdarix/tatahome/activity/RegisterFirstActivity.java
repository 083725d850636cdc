/*
 * First registration step: reads a phone number, asks the account SDK singleton to send an
 * activation code, and on success opens the second step with that phone and closes itself. An
 * agreement popup is scheduled 500 ms after onCreate through a Handler and unscheduled in
 * onDestroy. The next button is enabled only while the agreement checkbox is checked, and its
 * clicks are throttled to one per second.
 */
package com.galdarix.tatahome.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.popupwindow.AgreementPopupWindow;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import java.util.concurrent.TimeUnit;

import pers.victor.smartgo.SmartGo;

public class RegisterFirstActivity extends BaseActivity {
    private TextView tvNext;
    private EditText etRegisterPhone;
    private LinearLayout llParent;
    private TextView tvUserProtocol;
    private uAccount mAccountHelper;
    private Handler mHandler;
    private Runnable mRunnable;

    /**
     * The constructor runs on the main thread, so the Handler is bound to the main looper. The
     * runnable only touches the window when it runs later.
     */
    public RegisterFirstActivity() {
        mAccountHelper = uAccount.getSingleInstance();
        mHandler = new Handler();
        mRunnable = () -> {
            AgreementPopupWindow popupWindow = new AgreementPopupWindow(RegisterFirstActivity.this);
            popupWindow.showAtLocation(getWindow().getDecorView());
        };
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);
        llParent = findViewById(R.id.ll_parent);
        etRegisterPhone = findViewById(R.id.et_register_phone);
        tvNext = findViewById(R.id.tv_next);
        tvUserProtocol = findViewById(R.id.tv_user_protocol);
        // The checkbox stream below emits its current state on subscribe, so this value is
        // replaced at once by the checkbox's state.
        tvNext.setEnabled(true);
        // Shows the agreement popup half a second after creation. onDestroy cancels it if the
        // activity goes away first.
        mHandler.postDelayed(mRunnable, 500);
        RxCompoundButton.checkedChanges((CompoundButton) findViewById(R.id.cb_agreement))
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> tvNext.setEnabled(aBoolean));
        RxView.clicks(tvUserProtocol)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {

                });
        RxView.clicks(tvNext)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)//防止重复点击
                .subscribe(aVoid -> {
                    String phone = etRegisterPhone.getText().toString();
                    // Only the first character and the length are checked. An 11-character entry
                    // starting with 1 passes; anything else gets the invalid-number toast.
                    if (phone.startsWith("1") && phone.length() == 11) {
                        mAccountHelper.applyActivationCode(mContext, phone, new IAccountListener<RespCommonModel>() {
                            @Override
                            public void onResponseSuccess(RespCommonModel model) {
                                ShowToast.show("发送验证码成功");
                                // The phone travels as the phone extra, which
                                // RegisterSecondActivity_SmartGo copies into
                                // RegisterSecondActivity.phone.
                                SmartGo.from(mActivity).toRegisterSecondActivity().setPhone(phone).go();
                                finish();
                            }

                            @Override
                            public void onResponseFailed(RespCommonModel model) {
                                // Concatenating with an empty string turns a null retInfo into the
                                // text null.
                                ShowToast.show("" + model.getRetInfo());
                            }

                            @Override
                            public void onHttpError(RespCommonModel model) {
                                ShowToast.show("网络错误");
                            }
                        });
                    } else {
                        ShowToast.show("请输入正确的手机号");
                    }
                });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending popup so it cannot try to show on a destroyed window.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }
}
