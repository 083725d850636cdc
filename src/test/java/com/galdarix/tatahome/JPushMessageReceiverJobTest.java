/*
 * Delivers push messages to the app's receiver, as a package-scoped broadcast or through a direct
 * onReceive call. It checks what each message type leaves behind: notifications and their content
 * intents, the message centre, or a logout dialog. leaveApp marks the process as cached so that
 * the app counts as in the background. Some tests also empty ActivityCountManager to stand for a
 * closed app. Notifications are read from the shadowed NotificationManager with the robot
 * service's own one skipped.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.LogoutDialogActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.MessageActivity;
import com.galdarix.tatahome.receiver.JPushMessageReceiver;
import com.galdarix.tatahome.util.ActivityCountManager;
import com.galdarix.tatahome.util.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Push messages as the push service broadcasts them to the app's receiver, and the notifications they leave. */
@RunWith(RobolectricTestRunner.class)
public class JPushMessageReceiverJobTest {
    /**
     * A type 1 share with sendDate 1. Tests compare the main intent's extra with this exact
     * string.
     */
    private static final String SHARE = "{\"type\":1,\"sendDate\":1}";

    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // Every test reads the active notifications through this manager.
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The push service's broadcast of a custom message. */
    private Intent message(String json) {
        // Action, category and package all name the app, so the broadcast goes to the app's own
        // receivers. The title is empty and the JSON travels as the message extra.
        return new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.TITLE", "").putExtra("cn.jpush.android.MESSAGE", json);
    }

    private void push(String json) {
        app.sendBroadcast(message(json));
        // Lets the receiver and any activity it starts run before the test inspects notifications
        // or the top screen.
        AppHost.run(300);
    }

    /** The user has left the app: its process runs in the background. */
    private void leaveApp() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // The app's package becomes the one listed process, at cached importance.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The notifications the pushes left (the robot service's own one, id 1, aside). */
    private List<Notification> pushNotifications() {
        List<Notification> list = new ArrayList<>();
        for (StatusBarNotification n : nm.getActiveNotifications()) {
            if (n.getId() != 1) {
                list.add(n.getNotification());
            }
        }
        return list;
    }

    private static String text(Notification n) {
        // String.valueOf turns a null content text into the string "null" instead of throwing.
        return String.valueOf(shadowOf(n).getContentText());
    }

    @Test
    public void aShareInTheBackgroundIsNotifiedAndOpensTheMessageCentre() throws Exception {
        MainActivity main = AppHost.signIn("13600000401", "abc12345");
        leaveApp();
        push(SHARE);
        assertEquals(1, pushNotifications().size());
        Notification n = pushNotifications().get(0);
        assertEquals("您有一个新的设备分享通知", text(n));

        // Sending the content intent brings up the message centre and puts the share on the main
        // intent, with newIntentType 9500 and the raw JSON under MSG_INFO.
        n.contentIntent.send();
        assertNotNull(AppHost.waitForTop(MessageActivity.class, 5000));
        assertEquals(9500, main.getIntent().getIntExtra("newIntentType", 0));
        assertEquals(SHARE, main.getIntent().getStringExtra(JPushMessageReceiver.MSG_INFO));
    }

    @Test
    public void withNoScreenLeftTheShareNotificationStartsTheAppAtTheMessages() throws Exception {
        AppHost.signIn("13600000402", "abc12345");
        leaveApp();
        // Every screen is gone, as when the user closed the app.
        for (Activity a; (a = ActivityCountManager.currentActivity()) != null; ) {
            ActivityCountManager.removeActivity(a);
        }
        push(SHARE);
        Notification n = pushNotifications().get(0);
        assertEquals("您有一个新的设备分享通知", text(n));

        n.contentIntent.send();
        MessageActivity centre = AppHost.waitForTop(MessageActivity.class, 10000);
        assertNotNull("opening the notification leads through the start to the messages", centre);
        // The main screen opened on the way there is flagged as started from a message.
        assertTrue(ActivityCountManager.findActivity(MainActivity.class).getIntent().getBooleanExtra(JPushMessageReceiver.START_FROM_MSG, false));
    }

    @Test
    public void withNoScreenLeftAPartNoticeIsStillNotified() {
        AppHost.signIn("13600000407", "abc12345");
        leaveApp();
        for (Activity a; (a = ActivityCountManager.currentActivity()) != null; ) {
            ActivityCountManager.removeActivity(a);
        }
        // A type 6 part notice still yields one notification, its text built from equipmentName
        // and partName.
        push("{\"type\":6,\"partName\":\"边刷\",\"equipmentName\":\"R1\"}");
        assertEquals(1, pushNotifications().size());
        assertEquals("R1的配件：边刷 有效时间即将用完，请注意更换", text(pushNotifications().get(0)));
    }

    @Test
    public void anOlderShareNotificationOpensItsOwnMessage() throws Exception {
        MainActivity main = AppHost.signIn("13600000408", "abc12345");
        leaveApp();
        String first = "{\"type\":1,\"sendDate\":1}";
        push(first);
        push("{\"type\":1,\"sendDate\":2}");
        push("{\"type\":5,\"sendDate\":" + System.currentTimeMillis() + ",\"equipmentName\":\"R1\",\"integralEnergy\":\"100\"}");
        StatusBarNotification older = null;
        // Among the two share notifications, the one with the lower id is taken as the older.
        for (StatusBarNotification n : nm.getActiveNotifications()) {
            if (n.getId() != 1 && "您有一个新的设备分享通知".equals(text(n.getNotification()))
                    && (older == null || n.getId() < older.getId())) {
                older = n;
            }
        }
        older.getNotification().contentIntent.send();
        assertNotNull(AppHost.waitForTop(MessageActivity.class, 5000));
        // That notification carries its own JSON with sendDate 1, not the later share's.
        assertEquals(first, main.getIntent().getStringExtra(JPushMessageReceiver.MSG_INFO));
    }

    @Test
    public void eachPushKeepsItsOwnNotification() {
        AppHost.signIn("13600000403", "abc12345");
        leaveApp();
        // The system creates the receiver anew for each broadcast.
        String energy = "{\"type\":5,\"sendDate\":" + System.currentTimeMillis() + ",\"equipmentName\":\"R1\",\"integralEnergy\":\"100\"}";
        // Two identical shares still end as two notifications, so one does not replace the other.
        for (String json : new String[]{SHARE, SHARE, energy}) {
            new JPushMessageReceiver().onReceive(app, message(json));
        }
        AppHost.run(300);
        List<String> shown = new ArrayList<>();
        for (Notification n : pushNotifications()) {
            shown.add(text(n));
        }
        // Sorted, so the check does not depend on the order of the active notifications.
        Collections.sort(shown);
        assertEquals(Arrays.asList("您有一个新的设备分享通知", "您有一个新的设备分享通知", "您的机器人R1已经达到上限100"), shown);
    }

    @Test
    public void anEnergyNoticeOfAnEarlierDayIsDropped() {
        AppHost.signIn("13600000404", "abc12345");
        // sendDate lies 2 × 86400000 ms, two days, in the past, and the type 5 notice is dropped.
        push("{\"type\":5,\"sendDate\":" + (System.currentTimeMillis() - 86400000L * 2) + ",\"equipmentName\":\"R1\",\"integralEnergy\":\"100\"}");
        assertTrue(pushNotifications().isEmpty());
    }

    @Test
    public void inTheForegroundAShareOpensTheMessageCentreAtOnce() {
        MainActivity main = AppHost.signIn("13600000405", "abc12345");
        // Without leaveApp the app is in the foreground, so the share opens the message centre at
        // once and leaves no notification.
        push(SHARE);
        assertNotNull(AppHost.waitForTop(MessageActivity.class, 5000));
        assertEquals(9500, main.getIntent().getIntExtra("newIntentType", 0));
        assertTrue(pushNotifications().isEmpty());
    }

    @Test
    public void aForcedLogoutMessageLogsOut() {
        AppHost.signIn("13600000406", "abc12345");
        // A type 0 message shows the logout dialog. Confirming it leads to login and clears both
        // the stored user and the application's account.
        push("{\"type\":0}");
        LogoutDialogActivity dialog = AppHost.waitForTop(LogoutDialogActivity.class, 5000);
        assertTrue(AppHost.texts(dialog).contains("您的账号已在其他设备登录，请重新登录"));
        dialog.findViewById(R.id.tv_logout_dialog_confirm).performClick();
        assertNotNull(AppHost.waitForTop(LoginActivity.class, 5000));
        assertFalse(UserInfoManager.isLogin());
        assertFalse(BaseApplication.getInstance().getUserAccount().isLogin());
    }
}
