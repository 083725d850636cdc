/*
 * Drives the message centre behind the robot tab's message button through the MessageSteps
 * helpers: the unread badges per message type, each type's list, the detail of a read message, the
 * support chat, and the redirect a guest gets instead. Each test signs in with its own phone
 * number, so the unread counts the server holds start fresh. Counts are read from the badges, and
 * an empty string means no badge is shown.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.MessageActivity;
import com.galdarix.tatahome.activity.SplashActivity;
import com.galdarix.tatahome.activity.WebViewActivity;
import com.galdarix.tatahome.activity.message.GongGaoMessageActivity;
import com.galdarix.tatahome.activity.message.MessageDetailActivity;
import com.galdarix.tatahome.activity.message.SystemMessageActivity;
import com.galdarix.tatahome.util.UserInfoManager;
import com.kf5.sdk.im.ui.KF5ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The message centre (robot tab's message button): its types and counts, the lists, the detail, the support chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobTest {

    @Before
    public void setUp() throws Exception {
        // Brings up the app host and its fake server before each test.
        AppHost.start();
    }

    @Test
    public void openingMessagesMarksThemReadAndTheCountsGoDown() {
        MainActivity main = AppHost.signIn("13600000101", "abc12345");
        MessageActivity centre = MessageSteps.openMessageCentre(main);
        // The starting counts: two unread system messages, one activity message, and no badge on
        // shared messages.
        assertEquals("2", MessageSteps.unread(centre, "系统消息"));
        assertEquals("1", MessageSteps.unread(centre, "活动消息"));
        assertEquals("", MessageSteps.unread(centre, "分享消息"));

        MessageSteps.row(centre, "系统消息").performClick();
        SystemMessageActivity system = AppHost.waitForTop(SystemMessageActivity.class, 5000);
        // Tapping an unread system message opens it as a web page carrying its title.
        MessageSteps.tapItem(system, R.id.arv_share_message, 0);
        WebViewActivity page = AppHost.waitForTop(WebViewActivity.class, 5000);
        assertTrue(AppHost.texts(page).contains("积分规则更新"));
        // Finishes the screens above the centre so the next row can be tapped.
        MessageSteps.backTo(centre);

        MessageSteps.row(centre, "活动消息").performClick();
        GongGaoMessageActivity activity = AppHost.waitForTop(GongGaoMessageActivity.class, 5000);
        MessageSteps.tapItem(activity, R.id.arv_share_message, 0);
        assertTrue(AppHost.texts(AppHost.waitForTop(WebViewActivity.class, 5000)).contains("积分兑换上新"));
        // Closes the centre as well, so reopening it below fetches fresh counts.
        MessageSteps.backTo(main);

        centre = MessageSteps.openMessageCentre(main);
        // Each opened message lowers its type's count by one: 2 becomes 1, and 1 becomes no badge.
        assertEquals("1", MessageSteps.unread(centre, "系统消息"));
        assertEquals("", MessageSteps.unread(centre, "活动消息"));
    }

    @Test
    public void aReadSystemMessageOpensItsDetail() {
        MainActivity main = AppHost.signIn("13600000102", "abc12345");
        MessageActivity centre = MessageSteps.openMessageCentre(main);
        MessageSteps.row(centre, "系统消息").performClick();
        // Index 1 is the second system message. Unread, it opens as a web page.
        MessageSteps.tapItem(AppHost.waitForTop(SystemMessageActivity.class, 5000), R.id.arv_share_message, 1);
        AppHost.waitForTop(WebViewActivity.class, 5000);
        MessageSteps.backTo(centre);

        // Opened again, the list shows the message read: it opens the detail screen.
        MessageSteps.row(centre, "系统消息").performClick();
        // Once read, the same item opens MessageDetailActivity instead.
        MessageSteps.tapItem(AppHost.waitForTop(SystemMessageActivity.class, 5000), R.id.arv_share_message, 1);
        MessageDetailActivity detail = AppHost.waitForTop(MessageDetailActivity.class, 5000);
        assertNotNull(detail);
        // The detail shows the title and the timestamp. The body is loaded into its web view as
        // HTML data.
        assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("欢迎使用", "2024-01-01 00:00:00")));
        WebView web = detail.findViewById(R.id.web_view);
        assertEquals("欢迎使用塔塔家扫地机器人，绑定设备即可开始清扫。", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theSupportRowOpensTheChat() {
        MainActivity main = AppHost.signIn("13600000103", "abc12345");
        // The support row opens the KF5 chat screen, which shows its notice text.
        MessageSteps.row(MessageSteps.openMessageCentre(main), "客服助手").performClick();
        KF5ChatActivity chat = AppHost.waitForTop(KF5ChatActivity.class, 5000);
        assertNotNull(chat);
        assertTrue(AppHost.texts(chat).contains("在线客服暂不可用"));
    }

    @Test
    public void aGuestIsSentToLogInInsteadOfTheMessages() {
        // Clearing the stored user and starting from the splash screen gives a guest session.
        UserInfoManager.clearAll();
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = AppHost.waitForTop(MainActivity.class, 5000);
        main.showTab(MainActivity.TAB_ROBOT);
        // As a guest, the message button leads to LoginActivity with a toast instead of the
        // centre.
        main.findViewById(R.id.iv_robot_customer).performClick();
        assertNotNull(AppHost.waitForTop(LoginActivity.class, 5000));
        assertEquals("您还没有登录，请先登录", ShadowToast.getTextOfLatestToast());
    }
}
