/*
 * Starts as a guest, checks that the tab hides the view-all link and refuses the points detail,
 * then logs in and waits for the tab to refresh. After the refresh it reads the news lines, the
 * task tiles' backgrounds and the user's own rank row from the tab's single header. It also
 * follows the banner and bottom image links into the web view.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.WebViewActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The interaction tab: news, today's tasks, the week's ranks with mine, the goods strip. */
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
        // 35 minutes with no sign-in reaches the 5- and 30-minute goals but not the 60-minute one,
        // as the tile backgrounds below expect.
        PointsSteps.cleaned(phone, 35, System.currentTimeMillis());
        MainActivity main = PointsSteps.startAsGuest();
        RecyclerView tab = main.findViewById(R.id.rv_interaction);
        assertTrue(AppHost.waitFor(() -> tab.getAdapter() != null && tab.getChildCount() > 0, 8000));
        assertEquals(View.GONE, tab.findViewById(R.id.dtv_view_all).getVisibility());

        tab.findViewById(R.id.tv_integral_detail).performClick();
        assertTrue(PointsSteps.waitForToast("您还没有登录，请先登录"));
        PointsSteps.logIn(phone, "pass1201");
        // The refresh is done once the main screen is on top again and the view-all link has
        // turned visible.
        assertTrue(AppHost.waitFor(() -> main == AppHost.top()
                && tab.findViewById(R.id.dtv_view_all).getVisibility() == View.VISIBLE, 8000));

        assertEquals("one header after the refresh", 1, tab.getAdapter().getItemCount());
        assertTrue(AppHost.texts(main).containsAll(PointsSteps.list("签到", "清扫5分钟", "清扫30分钟", "清扫60分钟",
                "边刷（一对）", "高效滤网", "拖布", "主刷")));
        ViewGroup news = tab.findViewById(R.id.view_filpper);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < news.getChildCount(); i++) {
            items.add(((TextView) news.getChildAt(i)).getText().toString());
        }
        assertTrue(items.containsAll(PointsSteps.list("每日签到可得10积分", "清扫满5分钟、30分钟、60分钟可得积分")));
        // Tiles are compared by the drawable they were built from: unsigned, the two reached clean
        // goals, and the unreached 60-minute one.
        List<Integer> tiles = new ArrayList<>();
        for (View tile : PointsSteps.all(tab, R.id.ll_bg_sign_in)) {
            tiles.add(shadowOf(tile.getBackground()).getCreatedFromResId());
        }
        assertEquals(PointsSteps.list(R.drawable.bg_unsign, R.drawable.iv_clean_5, R.drawable.iv_clean_30,
                R.drawable.iv_unclean_60), tiles);

        ViewGroup ranks = tab.findViewById(R.id.ll_ranking_container);
        // The user's own row follows the ranking rows, so it is the last child.
        View mine = ranks.getChildAt(ranks.getChildCount() - 1);
        assertEquals("用户0001", ((TextView) mine.findViewById(R.id.tv_name_ranking_item)).getText().toString());
        assertEquals(" 35min", ((TextView) mine.findViewById(R.id.tv_time_ranking_item)).getText().toString());
        // The rank is parsed from the text. Within the top three, the ranking row at rank - 1 must
        // be the same user, e.g. rank 2 checks the second child.
        int rank = Integer.parseInt(((TextView) mine.findViewById(R.id.tv_num)).getText().toString());
        assertTrue(rank >= 1);
        if (rank <= 3) {
            assertEquals("用户0001", ((TextView) ranks.getChildAt(rank - 1).findViewById(R.id.tv_name_ranking_item)).getText().toString());
        }

        Banner banner = tab.findViewById(R.id.banner);
        // Waits for both banner images before clicking the first, whose page url ends in banner-1.
        assertTrue(AppHost.waitFor(() -> banner.getImageUrl().size() == 2, 8000));
        banner.getChildAt(0).performClick();
        assertTrue(AppHost.waitForTop(WebViewActivity.class, 5000).getIntent().getStringExtra("url").endsWith("/files/banner-1.html"));
        tab.findViewById(R.id.iv_bottom).performClick();
        // A short run lets the bottom image's page start before the top activity's url is read.
        AppHost.run(300);
        assertTrue(AppHost.top().getIntent().getStringExtra("url").endsWith("/files/bottom.html"));
    }
}
