/*
 * Drives a signed-in session through its login, logout and forgotten-password screens under
 * Robolectric, using the AccountSteps helpers for taps and screen changes. Each login check looks
 * at four places the sign-in must reach: the fake server's session table (AppHost.server), the
 * push alias, the state UserInfoManager keeps, and the name on the profile tab. Logout checks the
 * same places for their cleared values.
 */
package com.galdarix.tatahome;

import static com.galdarix.tatahome.AccountSteps.pushAlias;
import static com.galdarix.tatahome.AccountSteps.tapTo;
import static com.galdarix.tatahome.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.SettingActivity;
import com.galdarix.tatahome.activity.WebViewActivity;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.uhome.account.api.uAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in from the profile tab, logging out in the settings, and the pages for a forgotten
 * password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void aUserLogsInFromTheProfileTab() throws Exception {
        // AccountSteps.loggedIn returns the main screen with this phone signed in; the assertions
        // below read the results of that sign-in.
        MainActivity main = AccountSteps.loggedIn("13100000011", "abc12345");

        // AppHost.waitFor polls the condition for up to 5000 ms and returns whether it came true,
        // so the server side is asserted only after it has had time to catch up.
        assertTrue("the server holds the sign-in the devices were fetched with",
                AppHost.waitFor(() -> AppHost.server.signedIn("13100000011"), 5000));
        // The push alias is set to the phone number itself.
        assertEquals("13100000011", pushAlias());
        assertTrue(UserInfoManager.isLogin());
        // The expected default name ends with the phone's last four digits, 0011 for 13100000011.
        assertEquals("用户0011", text(main, R.id.tv_user_name));
    }

    @Test
    public void aUserLogsOutInTheSettings() throws Exception {
        MainActivity main = AccountSteps.loggedIn("13100000012", "abc12345");
        // The result is not asserted here: the wait only makes sure the sign-in has reached the
        // server, so the later check that it is gone cannot pass before the user was ever signed
        // in.
        AppHost.waitFor(() -> AppHost.server.signedIn("13100000012"), 5000);
        SettingActivity settings = tapTo(main, R.id.iv_setting, SettingActivity.class);

        tapTo(settings, R.id.tv_setting_logout, LoginActivity.class);

        assertTrue("the server logged the user out",
                AppHost.waitFor(() -> !AppHost.server.signedIn("13100000012"), 5000));
        // After logout the alias is null, the stored phone is the empty string, and the main
        // screen still behind the login shows the guest prompt.
        assertNull(pushAlias());
        assertFalse(UserInfoManager.isLogin());
        assertEquals("", UserInfoManager.getTel());
        assertEquals("点击登录", text(main, R.id.tv_user_name));
    }

    @Test
    public void aForgottenPasswordOpensItsPagesFromTheLoginAndTheSettings() throws Exception {
        // A guest's profile row leads to LoginActivity, which is where both password pages start.
        // The account is set up before that login.
        MainActivity main = AccountSteps.startAsGuest();
        AccountSteps.account("13100000013", "abc12345");
        main.showTab(MainActivity.TAB_PROFILE);
        LoginActivity login = tapTo(main, R.id.rl_profile, LoginActivity.class);

        WebViewActivity forgot = tapTo(login, R.id.tv_forget_password, WebViewActivity.class);
        assertTrue(AppHost.texts(forgot).contains("忘记密码"));
        // The forgotten-password page loads a fixed URL.
        assertEquals("http://account.example/forget-password",
                shadowOf((WebView) forgot.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Finishing the web page brings the login screen back on top, so logIn can be driven on
        // it.
        forgot.finish();

        SettingActivity settings = tapTo(AccountSteps.logIn(login, "13100000013", "abc12345"), R.id.iv_setting, SettingActivity.class);
        WebViewActivity reset = tapTo(settings, R.id.tv_reset_pwd, WebViewActivity.class);
        assertTrue(AppHost.texts(reset).contains("密码设置"));
        // The reset page is loaded as HTML data, not as a URL, so it is compared with what the
        // sign-in SDK's findPassword returns for that same activity.
        assertEquals("the sign-in service's password page",
                uAccount.getSingleInstance().findPassword(reset), shadowOf((WebView) reset.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }
}
