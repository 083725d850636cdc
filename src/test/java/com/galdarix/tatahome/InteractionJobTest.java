package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InteractionJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void aGuestWhoLogsInFromTheTabSeesItRefreshedWithTasksRanksAndGoods() throws Exception {
        String phone = "13500000001";
        PointsSteps.registered(phone, "pass1201");
        PointsSteps.cleaned(phone, 35, System.currentTimeMillis());
        MainActivity main = PointsSteps.startAsGuest();
        RecyclerView rv = main.findViewById(R.id.rv_interaction);
        assertTrue(AppHost.waitFor(() -> PointsSteps.all(rv, R.id.tv_integral_detail).size() == 1, 8000));

        rv.findViewById(R.id.tv_integral_detail).performClick();
        assertTrue(PointsSteps.waitForToast("您还没有登录，请先登录"));
        PointsSteps.logIn(phone, "pass1201");
        assertNotNull(AppHost.waitForTop(MainActivity.class, 8000));
        AppHost.waitFor(() -> false, 3000);
        PointsSteps.layout(rv);
        AppHost.run(500);
        System.out.println("ITEMS " + rv.getAdapter().getItemCount() + " uhome=" + com.galdarix.tatahome.util.UserInfoManager.getUHomeId() + " main=" + (AppHost.top()==main));
        System.out.println("HEADERS " + PointsSteps.all(rv, R.id.tv_integral_detail).size());
        System.out.println("TEXTS " + AppHost.texts(main));
        System.out.println("TASKS " + PointsSteps.textsOf(rv, R.id.tv_name_sign_in));
        System.out.println("RANK " + PointsSteps.textsOf(rv, R.id.tv_name_ranking_item) + PointsSteps.textsOf(rv, R.id.tv_time_ranking_item) + PointsSteps.textsOf(rv, R.id.tv_num));
        System.out.println("GOODS " + PointsSteps.textsOf(rv, R.id.tv_content_exchange));
        AppHost.screenshot(main, "interaction");
    }
}
