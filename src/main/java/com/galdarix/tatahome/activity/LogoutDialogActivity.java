package com.galdarix.tatahome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.event.UpdataInteractionEvent;
import com.galdarix.tatahome.util.UserInfoManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown when the server signs this phone out (push type 0): on confirmation the local session and
 * user data are dropped and the login screen opens.
 */
public class LogoutDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_dialog);
        setFinishOnTouchOutside(false);
        findViewById(R.id.tv_logout_dialog_confirm).setOnClickListener(v -> {
            UserAccount account = BaseApplication.getInstance().getUserAccount();
            account.setSession(null);
            account.setDevicesOfAccount(null);
            UserInfoManager.clearAll();
            EventBus.getDefault().post(new UpdataInteractionEvent());
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // The sign-out must be confirmed.
    }
}
