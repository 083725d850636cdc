/*
 * Collects the old password and the new password twice from bound input fields, and checks them
 * when the reset button is tapped. Each failed check shows a toast and stops. Passing every check
 * also ends in a toast.
 */
package com.galdarix.tatahome.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ActivityResetPwdBinding;
import com.galdarix.tatahome.util.ShowToast;
import com.jaeger.library.StatusBarUtil;

public class ResetPwdActivity extends TitleBarActivity {
    private ActivityResetPwdBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating through data binding gives typed access to the three password fields that
        // resetPwd reads.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_reset_pwd, null, false);
        setContentView(mBinding.getRoot());
        setTitleBarText("密码设置");
        findViewById(R.id.tv_reset_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPwd();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Checks run in a fixed order: old, new, repeat, then equality. Only the first problem is
     * reported, so an empty old field wins even when the two new entries differ.
     */
    private void resetPwd() {
        String oldPwd = mBinding.etPwdOld.getText().toString();
        String pwdNew = mBinding.etPwdNew.getText().toString();
        String pwdAgain = mBinding.etPwdNewAgain.getText().toString();
        if (oldPwd.isEmpty()) {
            ShowToast.show("请输入原始密码");
            return;
        }
        if (pwdNew.isEmpty()) {
            ShowToast.show("请输入新密码");
            return;
        }
        if (pwdAgain.isEmpty()) {
            ShowToast.show("请再次输入新密码");
            return;
        }
        if (!pwdNew.contentEquals(pwdAgain)) {
            ShowToast.show("新密码输入不一致");
            return;
        }
        ShowToast.show("保存");
    }
}
