/*
 * Checks the ranking screens against a backend seeded by PointsSteps. Each test registers users,
 * records cleaning runs through the shared server and signs in. It then reads my own header row
 * and the list on AllRankingActivity or RankingListActivity, or drives RankListPresenterImpl
 * directly through a proxy view. Runs recorded now count toward the week, the month and the total,
 * while runs started at LONG_AGO count only toward the total, so each period's expected time can
 * be worked out from the minutes given.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.galdarix.tatahome.activity.AllRankingActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.RankingListActivity;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.mvp.contract.RankingListContact;
import com.galdarix.tatahome.mvp.presenter.RankListPresenterImpl;
import com.galdarix.tatahome.widget.TitleBar;
import com.trello.rxlifecycle2.RxLifecycle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The activity rankings of the week, the month and all time, with my own rank. */
@RunWith(RobolectricTestRunner.class)
public class RankingJobTest {

    /**
     * 400 days back lies outside the current week and month, so a run started then shows only in
     * the longest period.
     */
    private static final long LONG_AGO = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(400);

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myRankOfTheWeekMonthAndAllTimeIsShownAndTheRankingIsShared() throws Exception {
        String phone = "13500000080";
        PointsSteps.registered(phone, "pass1280");
        PointsSteps.cleaned(phone, 20, System.currentTimeMillis());
        // The total becomes 2000000 + 20 = 2000020 minutes, and 2000020 / 60 is 33333 hours with
        // 40 minutes over, the text awaited after ll_year is tapped.
        PointsSteps.cleaned(phone, 2000000, LONG_AGO);
        MainActivity main = AppHost.signIn(phone, "pass1280");
        RecyclerView tab = main.findViewById(R.id.rv_interaction);
        // The view-all control lives inside the interaction list's rows, so it is null until the
        // list has loaded and bound them.
        assertTrue(AppHost.waitFor(() -> tab.findViewById(R.id.dtv_view_all) != null
                && tab.findViewById(R.id.dtv_view_all).getVisibility() == View.VISIBLE, 8000));
        tab.findViewById(R.id.dtv_view_all).performClick();
        AllRankingActivity ranking = AppHost.waitForTop(AllRankingActivity.class, 5000);
        assertTrue(AppHost.waitFor(() -> "用户0080".equals(text(ranking, R.id.tv_name_my_header_all_ranking)), 8000));
        // The default period counts only the run recorded now, shown with a leading space.
        assertEquals(" 20min", text(ranking, R.id.tv_time_my_header_all_ranking));

        ranking.findViewById(R.id.ll_year).performClick();
        assertTrue(AppHost.waitFor(() -> "33333h 40min".equals(text(ranking, R.id.tv_time_my_header_all_ranking)), 8000));
        assertEquals("1", text(ranking, R.id.tv_num_my_header_all_ranking));
        assertEquals("用户0080", text(ranking, R.id.tv_name_first_header_all_ranking));

        // The month excludes the LONG_AGO run, so the header must fall back from the total to 20
        // minutes.
        ranking.findViewById(R.id.ll_month).performClick();
        assertTrue(AppHost.waitFor(() -> " 20min".equals(text(ranking, R.id.tv_time_my_header_all_ranking)), 8000));

        ranking.findViewById(R.id.iv_share).performClick();
        // The share choices sit in a popup window, reached through the application's shadow rather
        // than the activity's own views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ic_share_moment).performClick();
        assertTrue(PointsSteps.waitForToast("分享成功"));
    }

    @Test
    public void theRankingListShowsMyOwnRankBesideTheList() throws Exception {
        String phone = "13500000081";
        PointsSteps.registered(phone, "pass1281");
        // The total is 99999 + 1000000 = 1099999 minutes, the second value awaited below; the
        // default period shows only the 99999.
        PointsSteps.cleaned(phone, 99999, System.currentTimeMillis());
        PointsSteps.cleaned(phone, 1000000, LONG_AGO);
        AppHost.signIn(phone, "pass1281");
        RankingListActivity ranking = AppHost.launch(RankingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingListActivity.class));
        RecyclerView list = ranking.findViewById(R.id.rv_ranking_list);
        assertTrue(AppHost.waitFor(() -> mineMatches(ranking, list, "99999 min"), 8000));
        ranking.findViewById(R.id.rb_all).performClick();
        assertEquals("当前总排名", text(ranking, R.id.tv_rank_type));
        assertTrue(AppHost.waitFor(() -> mineMatches(ranking, list, "1099999 min"), 8000));

        // The share popup closed by a tap outside, and a share whose image can't be written (a
        // file stands where its folder goes), each give the period choice back.
        View periods = ranking.findViewById(R.id.rg_rank_type);
        Toolbar bar = ((TitleBar) ranking.findViewById(R.id.title_bar)).getToolbar();
        bar.getMenu().performIdentifierAction(R.id.menu_ranking_list_share, 0);
        // While the share popup is open the period choice is hidden, and it must be visible again
        // once the popup is dismissed and the looper has run.
        assertEquals(View.GONE, periods.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        AppHost.run(100);
        assertEquals(View.VISIBLE, periods.getVisibility());
        File folder = new File(Environment.getExternalStorageDirectory(), "robot");
        deleteAll(folder);
        // deleteAll has cleared the path first, so createNewFile can put a plain file there and
        // return true.
        assertTrue(folder.createNewFile());
        try {
            bar.getMenu().performIdentifierAction(R.id.menu_ranking_list_share, 0);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.ic_share_qq).performClick();
            assertTrue(PointsSteps.waitForToast("分享失败"));
            assertEquals(View.VISIBLE, periods.getVisibility());
        } finally {
            // Removing the file lets later tests create the folder again.
            folder.delete();
        }
    }

    /**
     * Deletes a file, or a folder with everything under it, depth first; listFiles gives null for
     * a plain file or a missing path, and the loop condition treats that as no children.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteAll(children[i]);
        }
        file.delete();
    }

    /** My own rank and time are shown, and my rank is the number of my row in the list. */
    private static boolean mineMatches(Activity ranking, RecyclerView list, String time) {
        // textsOf walks the attached rows in view order, so the index of my name picks the rank
        // number from the same row when each row holds one tv_name and one tv_rank_no; -1 means my
        // row isn't shown yet and the check fails.
        int row = PointsSteps.textsOf(list, R.id.tv_name).indexOf("用户0081");
        return time.equals(text(ranking, R.id.tv_fight_time)) && row >= 0
                && PointsSteps.textsOf(list, R.id.tv_rank_no).get(row).equals(text(ranking, R.id.tv_rank_no));
    }

    @Test
    public void theAnswerForAPeriodAskedBeforeIsNotShownAfterTheOneAskedLast() throws Exception {
        PointsSteps.registered("13500000082", "pass1282");
        PointsSteps.cleaned("13500000082", 30, System.currentTimeMillis());
        PointsSteps.cleaned("13500000082", 500, LONG_AGO);
        AppHost.signIn("13500000082", "pass1282");
        List<Integer> shown = new ArrayList<>();
        // The view is a dynamic proxy. bindLifecycle gets a transformer bound to an Observable
        // that never emits, so no request is cut off by a lifecycle end. Every personal-rank
        // answer the presenter delivers is recorded by its clean time, and other calls return
        // null.
        RankListPresenterImpl presenter = new RankListPresenterImpl((RankingListContact.View) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{RankingListContact.View.class}, (view, method, args) -> {
                    if (method.getName().equals("bindLifecycle")) {
                        return RxLifecycle.bind(Observable.never());
                    }
                    if (method.getName().equals("onLoadPersRankSuccess")) {
                        shown.add(((RankPersEntity.RankVosBean) args[0]).getCleanTime());
                    }
                    return null;
                }));
        presenter.init();
        // Period 0 would answer 30 minutes and period 2 answers 30 + 500 = 530; both requests go
        // out before either answer arrives.
        presenter.getPersRank(0);
        presenter.getPersRank(2);
        assertTrue(AppHost.waitFor(() -> shown.contains(530), 8000));
        // Half a second more gives the earlier request's answer time to land, so a late 30 would
        // show up as a second entry.
        AppHost.run(500);
        assertEquals("only all time, whichever answer came first", 1, shown.size());
    }

    @Test
    public void switchingThePeriodAfterPagingShowsTheFirstPageOfTheNewPeriod() throws Exception {
        // Eleven other phone numbers clean 1 to 11 minutes each, all recorded now, so they appear
        // in both the week and the month; the signed-in user cleans nothing.
        for (int i = 1; i <= 11; i++) {
            PointsSteps.cleaned(String.valueOf(13500000090L + i), i, System.currentTimeMillis());
        }
        PointsSteps.registered("13500000090", "pass1290");
        AppHost.signIn("13500000090", "pass1290");
        AllRankingActivity ranking = AppHost.launch(AllRankingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllRankingActivity.class));
        RecyclerView list = ranking.findViewById(R.id.arv_all_ranking);
        // The first page holds 8 items; scrolling far down asks for the next page, after which the
        // adapter holds more.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 8, 8000));
        list.scrollBy(0, 20000);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() > 8, 8000));

        ranking.findViewById(R.id.ll_month).performClick();
        // Going back to 8 items shows that the month's first page replaced the loaded rows instead
        // of being added after them.
        assertTrue("my row and the month's ranks 4 to 10", AppHost.waitFor(() -> list.getAdapter().getItemCount() == 8, 8000));
    }
}
