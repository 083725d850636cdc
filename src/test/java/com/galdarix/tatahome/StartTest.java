package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.SplashActivity;
import com.galdarix.tatahome.util.UserInfoManager;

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
        UserInfoManager.clearAll();
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = AppHost.waitForTop(MainActivity.class, 5000);
        assertNotNull("the splash leads to the main screen", main);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter().getCount());

        main.showTab(MainActivity.TAB_PROFILE);
        main.findViewById(R.id.iv_profile_avatar).performClick();
        assertNotNull("a guest's avatar opens the login screen", AppHost.waitForTop(LoginActivity.class, 3000));
    }
}
