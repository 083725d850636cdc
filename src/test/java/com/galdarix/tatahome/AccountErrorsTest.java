/*
 * Robolectric tests that drive the account screens through the AccountSteps helpers. Each test
 * starts the app and reaches a screen, by taps or, for the password form, by launching it
 * directly. It then types bad input, taps the action and waits for the expected toast text. Most
 * then check that the same screen is still on top and that the stored account data did not change.
 */
package com.galdarix.tatahome;

import static com.galdarix.tatahome.AccountSteps.tap;
import static com.galdarix.tatahome.AccountSteps.tapInPopup;
import static com.galdarix.tatahome.AccountSteps.tapTo;
import static com.galdarix.tatahome.AccountSteps.toastShows;
import static com.galdarix.tatahome.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.PersonInfoActivity;
import com.galdarix.tatahome.activity.RegisterFirstActivity;
import com.galdarix.tatahome.activity.RegisterSecondActivity;
import com.galdarix.tatahome.activity.ResetPwdActivity;
import com.galdarix.tatahome.activity.UserNameEditActivity;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.widget.ProcessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fields the account screens refuse, each with the app's message: an empty phone, a password
 * against the rule, a wrong password, a wrong phone number, an empty or wrong code, an empty
 * nickname, and the password form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountErrorsTest {

    /**
     * Starts as a guest, opens the profile tab and taps the profile row, which leads a user who is
     * not logged in to the login screen.
     */
    private static LoginActivity loginScreen() throws Exception {
        MainActivity main = AccountSteps.startAsGuest();
        main.showTab(MainActivity.TAB_PROFILE);
        return tapTo(main, R.id.rl_profile, LoginActivity.class);
    }

    @Test
    public void loginRefusesAnEmptyPhoneAndAPasswordAgainstTheRule() throws Exception {
        LoginActivity login = loginScreen();

        // The phone is left empty and the password is valid, so only the phone check can fail.
        type(login, R.id.et_password, "abc12345");
        tap(login, R.id.tv_login);
        assertTrue(toastShows("请输入手机号"));

        AppHost.run(1000);
        type(login, R.id.et_phone, "13100000041");
        // Seven letters: the length is within 6 to 20, but only one kind of character is used.
        type(login, R.id.et_password, "abcdefg");
        tap(login, R.id.tv_login);
        assertTrue(toastShows("密码6-20位，字母、数字或符号至少包含2种"));
        assertSame(login, AppHost.top());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndEndsTheLoading() throws Exception {
        LoginActivity login = loginScreen();
        // Registers the phone with the sign-in service, so the failure comes from the password and
        // not from an unknown account.
        AccountSteps.account("13100000042", "abc12345");

        type(login, R.id.et_phone, "13100000042");
        type(login, R.id.et_password, "abc99999");
        tap(login, R.id.tv_login);

        assertTrue(toastShows("登录失败:账号或密码错误"));
        // The latest dialog is the loading dialog the login opened, and it must be closed after
        // the failure.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProcessDialog);
        assertFalse("the loading dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        assertSame(login, AppHost.top());
        // The failed attempt leaves the app logged out.
        assertFalse(UserInfoManager.isLogin());
    }

    @Test
    public void registrationRefusesAWrongPhoneAnEmptyCodeAndAWrongCode() throws Exception {
        RegisterFirstActivity first = tapTo(loginScreen(), R.id.tv_register, RegisterFirstActivity.class);
        // Gives the agreement popup time to show before it is tapped.
        AppHost.run(700);
        tapInPopup(R.id.tv_agree);
        // After agreeing in the popup, next stays disabled until the agreement checkbox is ticked.
        assertFalse("next waits for the agreement", first.findViewById(R.id.tv_next).isEnabled());
        tap(first, R.id.cb_agreement);
        // Ten digits, one short of a full mobile number.
        type(first, R.id.et_register_phone, "1310000004");
        tap(first, R.id.tv_next);
        assertTrue(toastShows("请输入正确的手机号"));

        AppHost.run(1000);
        // Eleven digits pass the check and lead to the second step.
        type(first, R.id.et_register_phone, "13100000043");
        RegisterSecondActivity second = tapTo(first, R.id.tv_next, RegisterSecondActivity.class);
        type(second, R.id.et_register_password, "abc12345");
        tap(second, R.id.tv_register);
        assertTrue(toastShows("请填写验证码"));

        AppHost.run(1000);
        // This code differs from the one AccountSteps registers accounts with.
        type(second, R.id.et_validate_code, "654321");
        tap(second, R.id.tv_register);
        assertTrue(toastShows("注册失败:验证码错误"));
        assertSame(second, AppHost.top());
        // No phone is stored after the failure.
        assertEquals("", UserInfoManager.getTel());
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        MainActivity main = AccountSteps.loggedIn("13100000044", "abc12345");
        PersonInfoActivity info = tapTo(main, R.id.iv_profile_avatar, PersonInfoActivity.class);
        UserNameEditActivity edit = tapTo(info, R.id.lin_perinfo_username, UserNameEditActivity.class);

        // Clears the field and types only spaces, which must count as empty.
        tap(edit, R.id.iv_username_clear);
        type(edit, R.id.edit_username, "  ");
        tap(edit, R.id.tv_username_save);

        assertTrue(toastShows("昵称不能为空"));
        assertSame(edit, AppHost.top());
        // The stored nickname is unchanged: for this user it ends in the last four digits of the
        // phone.
        assertEquals("用户0044", UserInfoManager.getNickName());
    }

    /** ResetPwdActivity is started by no screen (the settings open the password web page instead). */
    @Test
    public void thePasswordFormWantsEveryFieldAndTheSameNewPasswordTwice() throws Exception {
        AppHost.start();
        // Launched directly with an intent, since no screen leads to it.
        ResetPwdActivity form = AppHost.launch(ResetPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class));

        // With every field empty the old password is checked first.
        tap(form, R.id.tv_reset_pwd);
        assertTrue(toastShows("请输入原始密码"));
        type(form, R.id.et_pwd_old, "abc12345");
        type(form, R.id.et_pwd_new, "abc67890");
        // The repeat differs from the new password in its last digit.
        type(form, R.id.et_pwd_new_again, "abc67891");
        tap(form, R.id.tv_reset_pwd);
        assertTrue(toastShows("新密码输入不一致"));
    }
}
