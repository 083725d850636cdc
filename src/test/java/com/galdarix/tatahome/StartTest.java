/*
 * Starts the app from SplashActivity in three ways and waits for the expected activity to come on
 * top. The first start has no stored user and ends on the guest main screen. The second start
 * follows one that kept the advert, so it goes through the advert screen. The third has a kept
 * login but no device list in memory. Each check of the main screen expects three pages in its
 * pager.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galdarix.tatahome.activity.AdvertisingActivity;
import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.SplashActivity;
import com.galdarix.tatahome.util.UserInfoManager;

import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void freshStartOpensTheMainScreenAsAGuestWhoIsAskedToLogIn() {
        // Clears the stored user so the start is a guest's.
        UserInfoManager.clearAll();
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = AppHost.waitForTop(MainActivity.class, 5000);
        assertNotNull("the splash leads to the main screen", main);
        // The main pager holds three pages.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter().getCount());

        main.showTab(MainActivity.TAB_PROFILE);
        main.findViewById(R.id.iv_profile_avatar).performClick();
        // A guest tapping the avatar on the profile tab is sent to the login screen.
        assertNotNull("a guest's avatar opens the login screen", AppHost.waitForTop(LoginActivity.class, 3000));
    }

    @Test
    public void skippingTheAdvertsCountdownOpensTheMainScreenOnce() {
        UserInfoManager.clearAll();
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = AppHost.waitForTop(MainActivity.class, 5000);
        assertNotNull(main);

        // The main screen kept the advert, so the next start shows it after the splash.
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The 8000 ms allow for the splash delay before the advert screen appears.
        AdvertisingActivity advert = AppHost.waitForTop(AdvertisingActivity.class, 8000);
        assertNotNull(advert);
        // Tapping tv_time skips the advert's countdown.
        advert.findViewById(R.id.tv_time).performClick();
        // Waits for a new MainActivity, not the one left from the first start.
        assertTrue(AppHost.waitFor(() -> AppHost.top() instanceof MainActivity && AppHost.top() != main, 5000));
        MainActivity next = (MainActivity) AppHost.top();
        // Runs past the countdown. If it still opened a screen, a different activity would be on
        // top and assertSame would fail.
        AppHost.run(4000);
        assertSame("the advert's countdown opens nothing after a skip", next, AppHost.top());
    }

    @Test
    public void aStartWithAStoredLoginListsTheAccountsDevicesFromTheServer() {
        DeviceSteps.signInWithRobot("13800000801");
        String robot = DeviceSteps.robotOf("13800000801");
        // the app starts again: the kept login, but no device list in memory
        AppHost.top().finish();
        // Removes the finished main screen so the next launch builds its screens afresh.
        DeviceSteps.destroyFinishedActivities();
        // With no device list in memory, the list can only come from the server.
        BaseApplication.getInstance().getUserAccount().setDevicesOfAccount(null);

        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = AppHost.waitForTop(MainActivity.class, 5000);
        assertNotNull("a stored login leads to the main screen", main);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter().getCount());
        assertTrue("the robot bound on the server is listed", AppHost.waitFor(() -> {
            DeviceListEntity.EquipmentListBean[] devices = BaseApplication.getInstance().getUserAccount().getDevicesOfAccount();
            // Exactly one device is expected, and it must be the robot bound at sign-in.
            return devices != null && devices.length == 1 && robot.equals(devices[0].getCode());
        }, 10000));
    }
}
