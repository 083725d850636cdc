package com.galdarix.uhome.account.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.model.RespCommonModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sign-in as RegisterFirstActivity, RegisterSecondActivity and LoginActivity call it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class uAccountTest {

    private final RespCommonModel[] refused = new RespCommonModel[1];

    private IAccountListener<RespCommonModel> codeListener() {
        return new IAccountListener<RespCommonModel>() {
            @Override
            public void onResponseSuccess(RespCommonModel data) {
            }

            @Override
            public void onResponseFailed(RespCommonModel model) {
                refused[0] = model;
            }

            @Override
            public void onHttpError(RespCommonModel model) {
                refused[0] = model;
            }
        };
    }

    private IAccountListener<String> loginListener() {
        return new IAccountListener<String>() {
            @Override
            public void onResponseSuccess(String userId) {
            }

            @Override
            public void onResponseFailed(RespCommonModel model) {
                refused[0] = model;
            }

            @Override
            public void onHttpError(RespCommonModel model) {
                refused[0] = model;
            }
        };
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        uAccount account = uAccount.getSingleInstance();
        account.applyActivationCode(context, "13800000001", codeListener());
        account.registerAndlogin(context, "abc12345", "123456", loginListener());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(refused[0]);

        account.login(context, "13800000001", "abc99999", loginListener());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(refused[0].getRetInfo().contains("userName or password is wrong"));
    }
}
