/*
 * Drives a signed-in user through the profile tab and its settings on Robolectric. The shared
 * AccountSteps helpers tap, type and read views, and AppHost launches screens and waits. The first
 * test earns points on the interaction tab, then restarts the app so the profile tab reloads the
 * account from the server. The second walks each settings entry in turn and comes back to the
 * settings screen after each child screen is finished.
 */
package com.galdarix.tatahome;

import static com.galdarix.tatahome.AccountSteps.tap;
import static com.galdarix.tatahome.AccountSteps.tapTo;
import static com.galdarix.tatahome.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.galdarix.tatahome.activity.AboutTaHomeActivity;
import com.galdarix.tatahome.activity.IntegralDetailActivity;
import com.galdarix.tatahome.activity.LogActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.PersonInfoActivity;
import com.galdarix.tatahome.activity.SettingActivity;
import com.galdarix.tatahome.activity.SplashActivity;
import com.galdarix.tatahome.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/**
 * The profile tab (the user's info and points from the server, entries to other screens) and the
 * settings reached from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabJobTest {

    @Test
    public void theProfileTabShowsTheServersPointsAfterTheDailySignIn() throws Exception {
        MainActivity main = AccountSteps.loggedIn("13100000031", "abc12345");
        // Before the daily sign-in, the fresh account has no points.
        assertEquals("当前积分0分", text(main, R.id.tv_current_integral));
        main.showTab(MainActivity.TAB_INTERACTION);
        ViewGroup tasks = main.findViewById(R.id.ll_integral_container);
        // The first child of the task container holds the daily sign-in button; the following
        // AppHost.run(1000) lets its request finish before the restart.
        tasks.getChildAt(0).findViewById(R.id.ll_bg_sign_in).performClick();
        AppHost.run(1000);

        // The next start signs the user in again and the profile tab loads the server's account.
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The top screen must be a new MainActivity, not the one from before the restart, so the
        // texts read below come from the reloaded account.
        assertTrue(AppHost.waitFor(() -> AppHost.top() instanceof MainActivity && AppHost.top() != main, 8000));
        MainActivity next = (MainActivity) AppHost.top();
        next.showTab(MainActivity.TAB_PROFILE);
        // The points are polled rather than read once, because the profile tab fills them in only
        // after the server answers; the asserted user name ends in the phone number's last four
        // digits.
        assertTrue(AppHost.waitFor(() -> "当前积分10分".equals(text(next, R.id.tv_current_integral)), 5000));
        assertEquals("用户0031", text(next, R.id.tv_user_name));
        assertEquals("普通会员", text(next, R.id.tv_members_garden));
        tapTo(next, R.id.tv_integral_stat, IntegralDetailActivity.class);
    }

    @Test
    public void theSettingsSwitchPushClearTheCacheAndShowTheApp() throws Exception {
        MainActivity main = AccountSteps.loggedIn("13100000032", "abc12345");
        SettingActivity settings = tapTo(main, R.id.iv_setting, SettingActivity.class);
        assertEquals("V1.0.0", text(settings, R.id.tv_version_name));

        // Each tap flips JPush, and both the library's own state and the tip label are checked.
        tap(settings, R.id.sh_setting_push);
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        assertEquals("关闭", text(settings, R.id.tv_setting_push_tips));
        tap(settings, R.id.sh_setting_push);
        assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));

        tap(settings, R.id.tv_clear_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AccountSteps.toastShows("缓存已清除"));

        AboutTaHomeActivity about = tapTo(settings, R.id.tv_about_tahome, AboutTaHomeActivity.class);
        assertEquals("V1.0.0", text(about, R.id.tv_about_ta_home_version));
        about.finish();

        // The device setup of an earlier run left two entries in the log.
        SPUtil.setString("sdkLog", "-;-发送wifi信息-;-配网成功");
        LogActivity log = tapTo(settings, R.id.tv_go_log, LogActivity.class);
        assertEquals(2, ((ViewGroup) log.findViewById(R.id.ll_container_tog)).getChildCount());
        log.finish();

        PersonInfoActivity info = tapTo(settings, R.id.tv_person_info, PersonInfoActivity.class);
        tap(info, R.id.imb_perinfo_back);
        // Only the back arrow is tapped, so a finishing screen shows that the arrow itself closes
        // it.
        assertTrue("the back arrow closes the personal info", info.isFinishing());
    }
}
