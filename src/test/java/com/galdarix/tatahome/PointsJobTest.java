/*
 * Checks the points features: the points page with its history, its week strip of sign-ins and its
 * rules, plus the daily sign-in from both the interaction tab's tile and the page's cell for
 * today. PointsSteps sets up an account and optional cleaning on the server before the app signs
 * in, so each test starts from known points. Sign-in state is read from the background drawable
 * resource the views were created from.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdarix.tatahome.activity.IntegralDetailActivity;
import com.galdarix.tatahome.activity.IntegralRuleActivity;
import com.galdarix.tatahome.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** My points page (history, the week's sign-ins, the rules) and the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    /** Opens the points page from the interaction tab's "points detail". */
    private static IntegralDetailActivity pointsPage(MainActivity main) {
        // Waits up to 8000 ms for the tab's points link, then for the page's list to have items.
        // PointsSteps.layout runs before any row is read.
        RecyclerView tab = main.findViewById(R.id.rv_interaction);
        assertTrue(AppHost.waitFor(() -> tab.findViewById(R.id.tv_integral_detail) != null, 8000));
        tab.findViewById(R.id.tv_integral_detail).performClick();
        IntegralDetailActivity page = AppHost.waitForTop(IntegralDetailActivity.class, 5000);
        RecyclerView list = page.findViewById(R.id.rv_integral_detail);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() > 0, 8000));
        PointsSteps.layout(list);
        return page;
    }

    /** The cell of today in the week strip of the points page. */
    private static View today(IntegralDetailActivity page) {
        // Searches the whole window for the strip's cells and returns the one labelled "今日", or
        // null.
        for (View cell : PointsSteps.all(page.getWindow().getDecorView(), R.id.ll_item_integral_sign_in)) {
            if ("今日".equals(((TextView) cell.findViewById(R.id.tv_time_item_integral_sign_in)).getText().toString())) {
                return cell;
            }
        }
        return null;
    }

    private static int background(View view) {
        // The drawable resource id the view's background was created from, read through
        // Robolectric.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void myPointsPageFromTheProfileListsWhatTheCleaningEarnedAndTheRules() throws Exception {
        String phone = "13500000002";
        PointsSteps.registered(phone, "pass1202");
        // Sixty minutes of cleaning today passes the 5, 30 and 60 minute steps, for 10 + 30 + 50 =
        // 90 points.
        PointsSteps.cleaned(phone, 60, System.currentTimeMillis());
        MainActivity main = AppHost.signIn(phone, "pass1202");
        main.showTab(MainActivity.TAB_PROFILE);
        assertTrue(PointsSteps.waitForText(main, "当前积分90分"));
        main.findViewById(R.id.tv_integral_stat).performClick();
        IntegralDetailActivity page = AppHost.waitForTop(IntegralDetailActivity.class, 5000);
        RecyclerView list = page.findViewById(R.id.rv_integral_detail);
        // Four items: the three cleaning entries, plus the row holding the week strip whose seven
        // cells are counted below.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 4, 8000));
        PointsSteps.layout(list);

        assertEquals(PointsSteps.list("清扫60分钟", "清扫30分钟", "清扫5分钟"), PointsSteps.textsOf(list, R.id.tv_content_item_integral_detail));
        assertEquals(PointsSteps.list("+50", "+30", "+10"), PointsSteps.textsOf(list, R.id.tv_num));
        assertEquals(7, PointsSteps.all(list, R.id.ll_item_integral_sign_in).size());
        // No sign-in yet: no sign-in points, and today's circle uses the un-signed drawable.
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_signIntegral)).getText().toString());
        assertEquals(R.drawable.bg_circle_un_sign_today, background(today(page).findViewById(R.id.tv_content_item_integral_sign_in)));

        page.findViewById(R.id.tv_integral_rule).performClick();
        IntegralRuleActivity rules = AppHost.waitForTop(IntegralRuleActivity.class, 5000);
        // The rules page text includes the daily limit of 100 points.
        assertTrue(((TextView) rules.findViewById(R.id.tv_content)).getText().toString().contains("每日获取积分上限为100分"));
    }

    @Test
    public void theSignInTileEarnsTenPointsOnceADay() throws Exception {
        String phone = "13500000003";
        PointsSteps.registered(phone, "pass1203");
        MainActivity main = AppHost.signIn(phone, "pass1203");
        RecyclerView tab = main.findViewById(R.id.rv_interaction);
        // The tab's sign-in tile loads after sign-in, so it is waited for.
        assertTrue(AppHost.waitFor(() -> !PointsSteps.all(tab, R.id.ll_bg_sign_in).isEmpty(), 8000));
        View tile = PointsSteps.all(tab, R.id.ll_bg_sign_in).get(0);
        tile.performClick();
        // The first tap signs in and turns the tile to bg_sign. A second tap only gets the
        // "already signed in" toast.
        assertTrue(AppHost.waitFor(() -> background(tile) == R.drawable.bg_sign, 8000));
        tile.performClick();
        assertTrue(PointsSteps.waitForToast("今日已签到"));

        IntegralDetailActivity page = pointsPage(main);
        // On the page, the sign-in shows as 10 points, a red circle for today, and a single "签到"
        // entry of +10.
        assertEquals("10", ((TextView) page.findViewById(R.id.tv_signIntegral)).getText().toString());
        assertEquals(R.drawable.shape_oval_red, background(today(page).findViewById(R.id.tv_content_item_integral_sign_in)));
        RecyclerView list = page.findViewById(R.id.rv_integral_detail);
        assertEquals(PointsSteps.list("签到"), PointsSteps.textsOf(list, R.id.tv_content_item_integral_detail));
        assertEquals(PointsSteps.list("+10"), PointsSteps.textsOf(list, R.id.tv_num));
    }

    @Test
    public void todaysCellOnThePointsPageSignsInAndASecondSignInIsRefused() throws Exception {
        String phone = "13500000004";
        PointsSteps.registered(phone, "pass1204");
        IntegralDetailActivity page = pointsPage(AppHost.signIn(phone, "pass1204"));
        View cell = today(page);
        assertNotNull(cell);
        cell.performClick();
        View circle = cell.findViewById(R.id.tv_content_item_integral_sign_in);
        // Signing in from today's cell turns its circle red. A second tap is refused with the same
        // toast.
        assertTrue(AppHost.waitFor(() -> background(circle) == R.drawable.shape_oval_red, 8000));
        cell.performClick();
        assertTrue(PointsSteps.waitForToast("今日已签到"));
    }
}
