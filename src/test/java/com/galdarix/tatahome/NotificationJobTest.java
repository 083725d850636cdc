/*
 * Checks the notifications behind the profile tab's bell: the types screen with its unread counts,
 * a type's list, the detail screen, and "all read". openNotifications opens the types screen, and
 * the red dot on the bell is read from the main screen. Counts are checked through the texts the
 * screens show, after short runs that let the screens beneath refresh.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.NotificationActivity;
import com.galdarix.tatahome.activity.NotificationDetailActivity;
import com.galdarix.tatahome.activity.NotificationTypeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The notifications behind the profile tab's bell: types with unread counts, a type's list, the detail, all read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    /** From the profile tab's bell: the notification types, once they are in. */
    private static NotificationActivity openNotifications(MainActivity main) {
        // Up to three taps, each waiting 1500 ms for the screen, since the bell button can ignore
        // a tap that follows the last one too closely.
        main.showTab(MainActivity.TAB_PROFILE);
        NotificationActivity types = null;
        for (int i = 0; i < 3 && types == null; i++) {
            main.findViewById(R.id.iv_notification).performClick();
            types = AppHost.waitForTop(NotificationActivity.class, 1500);
        }
        RecyclerView list = types.findViewById(R.id.rv_notification);
        // Waits until the types list has at least one row, so callers can tap rows at once.
        AppHost.waitFor(() -> list.getChildCount() > 0, 5000);
        return types;
    }

    private static View dot(MainActivity main) {
        // The red dot on the bell, which shows while there are unread notifications.
        return main.findViewById(R.id.red_dot);
    }

    @Test
    public void readingANotificationLowersTheUnreadCounts() {
        MainActivity main = AppHost.signIn("13600000301", "abc12345");
        main.showTab(MainActivity.TAB_PROFILE);
        // The dot appears only once the unread counts have loaded, so it is waited for before
        // being asserted.
        AppHost.waitFor(() -> dot(main).getVisibility() == View.VISIBLE, 5000);
        assertEquals("the bell shows unread messages", View.VISIBLE, dot(main).getVisibility());

        NotificationActivity types = openNotifications(main);
        assertTrue(AppHost.texts(types).containsAll(Arrays.asList("系统消息", "2条未读消息", "活动消息", "1条未读消息", "分享消息", "无消息")));
        // Row 0 is the system type. Its first item opens the detail screen.
        MessageSteps.tapItem(types, R.id.rv_notification, 0);
        NotificationTypeListActivity list = AppHost.waitForTop(NotificationTypeListActivity.class, 5000);
        MessageSteps.tapItem(list, R.id.recycler_view, 0);
        NotificationDetailActivity detail = AppHost.waitForTop(NotificationDetailActivity.class, 5000);
        assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("系统消息", "积分规则更新", "2024-02-01 00:00:00",
                "每日签到得10积分，清扫满5、30、60分钟分别得10、30、50积分，每日最多100积分。")));
        // The run lets the types screen beneath refresh. The system count goes from 2 to 1, and
        // the dot stays because two unread notifications are left (one system, one activity).
        AppHost.run(300);
        assertTrue(AppHost.texts(types).contains("1条未读消息"));
        assertFalse(AppHost.texts(types).contains("2条未读消息"));
        assertEquals(View.VISIBLE, dot(main).getVisibility());
    }

    @Test
    public void allReadClearsTheTypesAndTheBell() {
        MainActivity main = AppHost.signIn("13600000302", "abc12345");
        NotificationActivity types = openNotifications(main);
        // Rows 0 and 1 are the system and activity types, the two that hold unread notifications.
        // The share type has none.
        for (int row = 0; row < 2; row++) {
            MessageSteps.tapItem(types, R.id.rv_notification, row);
            NotificationTypeListActivity list = AppHost.waitForTop(NotificationTypeListActivity.class, 5000);
            // Fires the toolbar's "all read" menu item directly.
            list.mTitleBar.getToolbar().getMenu().performIdentifierAction(R.id.menu_all_read, 0);
            AppHost.waitFor(() -> "全部已读".equals(ShadowToast.getTextOfLatestToast()), 5000);
            assertEquals("全部已读", ShadowToast.getTextOfLatestToast());
            // Resetting the toasts keeps the next pass's wait from matching this pass's toast.
            ShadowToast.reset();
            MessageSteps.backTo(types);
        }
        MessageSteps.backTo(main);

        // Opened again, every type shows no unread message, and so does the bell.
        types = openNotifications(main);
        // The exact texts: the title, then each type followed by its no-message text.
        assertEquals(Arrays.asList("消息通知", "系统消息", "无消息", "活动消息", "无消息", "分享消息", "无消息"), AppHost.texts(types));
        // With nothing unread, the bell's dot is gone.
        assertEquals(View.GONE, dot(main).getVisibility());
    }
}
