/*
 * Lets the user rename one device. SmartGo injects the current name and the device code from
 * intent extras. The name is edited in a text field with a clear button, and confirming sends
 * nickName and equipmentCode to changeDevice. On success, the matching device in the application's
 * cached account list gets the new nickname before the screen closes. A non-cancelable
 * ProcessDialog covers the request and is dismissed on success, on error, or in finish.
 */
package com.galdarix.tatahome.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.widget.ProcessDialog;

import java.util.HashMap;
import java.util.Map;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

public class EditDeviceNameActivity extends DefaultBaseActivity implements View.OnClickListener {
    private TextView mTvEditNameCancel;
    private TextView mTvEditNameTitle;
    private TextView mTvEditNameSure;
    private EditText mEditDevSetName;
    private ImageButton mImgDevSetNameClear;
    /**
     * Filled by SmartGo.inject in onCreate from the extra of the same key; initView copies it into
     * the text field.
     */
    @IntentExtra("devName")
    String devName;
    @IntentExtra("devCode")
    String devCode;
    /**
     * Created in onCreate after initView. finish wraps its dismiss in a try block, so finishing
     * still works if dismissing throws.
     */
    ProcessDialog mProcessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_device_name);
        // Injection has to run before initView, which reads devName.
        SmartGo.inject(this);
        initView();
        mProcessDialog = new ProcessDialog(this);
    }

    private void initView() {
        mTvEditNameCancel = findViewById(R.id.tv_edit_name_cancel);
        mTvEditNameTitle = findViewById(R.id.tv_edit_name_title);
        mTvEditNameSure = findViewById(R.id.tv_edit_name_sure);
        mEditDevSetName = findViewById(R.id.edit_dev_set_name);
        mImgDevSetNameClear = findViewById(R.id.img_dev_set_name_clear);
        mImgDevSetNameClear.setOnClickListener(this);
        mTvEditNameCancel.setOnClickListener(this);
        mTvEditNameSure.setOnClickListener(this);
        mEditDevSetName.setText(devName);
        // Puts the cursor after the existing name.
        mEditDevSetName.setSelection(mEditDevSetName.getText().length());
        // The watcher is added after setText, so the initial name does not run it; the clear
        // button keeps its layout visibility until the first edit.
        mEditDevSetName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while the trimmed text is non-empty, so a name made
                // only of spaces hides it.
                String newname = mEditDevSetName.getText().toString().trim();
                mImgDevSetNameClear.setVisibility(TextUtils.isEmpty(newname) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_dev_set_name_clear:
                mEditDevSetName.setText("");
                break;
            case R.id.tv_edit_name_cancel:
                finish();
                break;
            case R.id.tv_edit_name_sure:
                submit();
                break;
        }
    }

    @Override
    public void finish() {
        // Dismissing the dialog here covers every exit: cancel, success and back. Any exception
        // from dismiss is swallowed so the activity still finishes.
        try {
            mProcessDialog.dismiss();
        } catch (Exception e) {
        }
        super.finish();
    }

    private void submit() {
        // The name is trimmed before the check and before sending; empty or whitespace-only input
        // is rejected with a toast and no request is made.
        String newname = mEditDevSetName.getText().toString().trim();
        if (TextUtils.isEmpty(newname)) {
            ShowToast.show("名称不能为空");
            return;
        }
        // Made non-cancelable so the user cannot dismiss it while the rename request runs.
        mProcessDialog.setTitle(getResources().getString(R.string.editing_dev_name)).setCancelable(false);
        mProcessDialog.showDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("nickName", newname);
        params.put("equipmentCode", devCode);
        Api.getInstance().getApiTestService().changeDevice(params)
                .compose(Http.<Data>httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        mProcessDialog.dismiss();
                        UserAccount userAccount =
                                BaseApplication.getInstance().getUserAccount();
                        // Searches the cached devices by code. The first device whose code equals
                        // devCode is renamed and the loop stops; if none matches, the cache is
                        // unchanged but success is still shown.
                        for (int i = 0; i < userAccount.getDevicesOfAccount().length; i++) {
                            DeviceListEntity.EquipmentListBean bean =
                                    userAccount.getDevicesOfAccount()[i];
                            if (bean.getCode().equals(devCode)) {
                                bean.setNickName(newname);
                                break;
                            }
                        }
                        ShowToast.show("设置成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Dismisses the dialog and toasts the error while the screen stays open,
                        // so the user can try again.
                        mProcessDialog.dismiss();
                        ShowToast.show(throwable);
                    }
                });
    }
}
