/*
 * Checks that the robot tab's no-network banner follows the phone's connectivity. The shadow
 * ConnectivityManager's active network is switched, and then a connectivity broadcast is sent so
 * the tab reads it again. With no active network the banner is visible. With a connected Wi-Fi
 * network it is gone.
 */
package com.galdarix.tatahome.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.galdarix.tatahome.AppHost;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RobotCleanFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void theNoNetworkBannerShowsOnlyWhenThePhoneHasNoNetwork() {
        // MainActivity is launched directly, without signing in.
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        main.showTab(MainActivity.TAB_ROBOT);
        View banner = main.findViewById(R.id.lin_connect_intent_fail);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network stands for no network at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the looper so the broadcast reaches its receiver before the banner is read.
        AppHost.run(200);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.run(200);
        // With a network the banner is GONE, not just INVISIBLE.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
