/*
 * Answers another user's request to share a robot from the share message list. Each test uses its
 * own pair of phone numbers. shareRequest signs in, adds a robot, has the other account ask for
 * it, opens the share messages and taps the first request, which opens the answer dialog. The
 * tests then accept, refuse, or accept after the robot was unbound on the server. They check the
 * toast, the unread mark, and the other account's device list, which they fetch straight from the
 * server through MessageSteps.call.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.MessageActivity;
import com.galdarix.tatahome.activity.message.ShareMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A share request (another user asked for the signed-in user's robot) answered from the share messages. */
@RunWith(RobolectricTestRunner.class)
public class ShareMessageJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    /** Signs in, adds a robot, lets the other user ask for it; returns the share list with the request. */
    private static ShareMessageActivity shareRequest(String phone, String other, String[] deviceId) throws Exception {
        MainActivity main = AppHost.signIn(phone, "abc12345");
        // deviceId is a one-element array so the helper can hand back the added robot's id as well
        // as the activity.
        deviceId[0] = DeviceSteps.addRobot(main);
        MessageSteps.askForShare(other, deviceId[0]);
        MessageActivity centre = MessageSteps.openMessageCentre(main);
        // Before it is opened, the request shows as one unread share message in the message
        // centre.
        assertEquals("1", MessageSteps.unread(centre, "分享消息"));
        MessageSteps.row(centre, "分享消息").performClick();
        ShareMessageActivity shares = AppHost.waitForTop(ShareMessageActivity.class, 5000);
        // Tapping row 0 opens the dialog that the callers then read with
        // ShadowDialog.getLatestDialog().
        MessageSteps.tapItem(shares, R.id.arv_share_message, 0);
        return shares;
    }

    private static View unreadMark(ShareMessageActivity shares) {
        // Reads the first child of the list, so the request must already be laid out in row 0.
        return ((RecyclerView) shares.findViewById(R.id.arv_share_message)).getChildAt(0).findViewById(R.id.tv_mark_circle);
    }

    @Test
    public void acceptingARequestSharesTheRobot() throws Exception {
        String[] id = new String[1];
        ShareMessageActivity shares = shareRequest("13600000201", "13600000202", id);
        // The request's text names the asking user and the robot's id.
        assertTrue(AppHost.texts(shares).contains("用户用户0202对\"" + id[0] + "\"发起了共享申请,请及时处理"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_alertclick_sure).performClick();
        // The wait's result is not asserted. The assertEquals that follows does the check and
        // reports the actual toast if it fails.
        AppHost.waitFor(() -> "已授权".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("已授权", ShadowToast.getTextOfLatestToast());
        // Once answered, the message's unread mark is hidden.
        assertEquals(View.INVISIBLE, unreadMark(shares).getVisibility());

        // The other user's app now lists the robot as shared with them.
        String theirs = MessageSteps.call("equipment", "04100", "u13600000202", "13600000202", "{}");
        // The asker's device list now holds the robot's code with userLevel 2. Passing theirs as
        // the message prints the whole answer if the check fails.
        assertTrue(theirs, theirs.contains("\"code\":\"" + id[0] + "\"") && theirs.contains("\"userLevel\":2"));
        // Opened again, the message shows the request granted.
        shares.finish();
        MessageSteps.row(AppHost.waitForTop(MessageActivity.class, 5000), "分享消息").performClick();
        ShareMessageActivity again = AppHost.waitForTop(ShareMessageActivity.class, 5000);
        AppHost.waitFor(() -> AppHost.texts(again).contains("共享申请批准"), 5000);
        assertTrue(AppHost.texts(again).contains("共享申请批准"));
    }

    @Test
    public void aRefusedRequestIsOnlyMarkedHandled() throws Exception {
        String[] id = new String[1];
        ShareMessageActivity shares = shareRequest("13600000203", "13600000204", id);
        // tv_cancel refuses the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        AppHost.waitFor(() -> unreadMark(shares).getVisibility() == View.INVISIBLE, 5000);
        assertEquals(View.INVISIBLE, unreadMark(shares).getVisibility());
        String theirs = MessageSteps.call("equipment", "04100", "u13600000204", "13600000204", "{}");
        // After a refusal the robot never appears in the asker's list.
        assertFalse(theirs, theirs.contains(id[0]));

        // A handled request is not offered again.
        Dialog refused = ShadowDialog.getLatestDialog();
        // Tapping a handled request only shows a toast, so the latest dialog is still the refused
        // one.
        MessageSteps.tapItem(shares, R.id.arv_share_message, 0);
        assertEquals("已处理", ShadowToast.getTextOfLatestToast());
        assertEquals(refused, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aGrantTheServerRefusesShowsItsReason() throws Exception {
        String[] id = new String[1];
        ShareMessageActivity shares = shareRequest("13600000205", "13600000206", id);
        // Meanwhile the robot was unbound from this account (as its device screen does).
        MessageSteps.call("equipment", "04109", MessageSteps.me(), "13600000205", "{\"deviceId\":\"" + id[0] + "\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alertclick_sure).performClick();
        // The server's refusal reason is shown as the toast text.
        AppHost.waitFor(() -> "设备不存在或未绑定".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("设备不存在或未绑定", ShadowToast.getTextOfLatestToast());
        String theirs = MessageSteps.call("equipment", "04100", "u13600000206", "13600000206", "{}");
        assertFalse(theirs, theirs.contains(id[0]));
    }
}
