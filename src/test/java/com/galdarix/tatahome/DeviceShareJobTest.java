/*
 * Walks a shared robot's life from the admin's side. The admin adds a robot, and the guest's
 * request and the admin's grant are made directly on the test server over HTTP. The device
 * management card must show the robot's id and code and report a share. The member screen must
 * list the admin with the guest nested under it. Removing the guest empties that nested group;
 * unbinding the admin's own robot empties the account's device list, clears the current device and
 * leaves the SDK device unconnected.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.tatahome.activity.DeviceManageActivity;
import com.galdarix.tatahome.activity.DeviceMemberActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.ShareDeviceActivity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A robot's share card, its members, removing a shared user and unbinding it, from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareJobTest {

    private static final String ADMIN = "13300000601", GUEST = "13300000602";

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // A phone starts with no gateway connection; the SDK here outlives the test before (another
        // user's), so its connection is closed first, as that user's logout would have done.
        boolean[] closed = {false};
        uSDKDeviceManager.getSingleInstance().disconnectToGateway(result -> closed[0] = true);
        // The wait's result is not asserted, so setup goes on even if the callback has not come
        // within 15 s.
        AppHost.waitFor(() -> closed[0], 15000);
    }

    @Test
    public void theCardIsSharedTheGuestRemovedAndTheRobotUnbound() throws IOException {
        MainActivity main = AppHost.signIn(ADMIN, "pass1234");
        String id = DeviceSteps.addRobot(main);
        shareWithGuest(id);

        main.showTab(MainActivity.TAB_PROFILE);
        main.findViewById(R.id.tv_device_manage).performClick();
        DeviceManageActivity manage = AppHost.waitForTop(DeviceManageActivity.class, 5000);
        ListView devices = manage.findViewById(R.id.list_dev_manager_robot);
        // Not asserted either; once the single robot is listed, or after 3 s, the share button of
        // the first row is clicked.
        AppHost.waitFor(() -> devices.getChildCount() == 1, 3000);
        devices.getChildAt(0).findViewById(R.id.tv_item_dev_manage_share_dev).performClick();
        ShareDeviceActivity card = AppHost.waitForTop(ShareDeviceActivity.class, 5000);
        assertNotNull(card);
        assertEquals(id, text(card.findViewById(R.id.tv_device_manage_type_name)));
        assertEquals("设备识别码: " + id, text(card.findViewById(R.id.tv_device_manage_code)));
        // Runs the toolbar's share menu item as if tapped; the icon is then taken from the latest
        // pop-up Robolectric recorded for the application.
        card.mTitleBar.getToolbar().getMenu().performIdentifierAction(R.id.menu_share_device, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ic_share_wechat).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        card.finish();
        manage.finish();

        // main is still on the profile tab shown above, so its member entry is tapped directly.
        main.findViewById(R.id.tv_device_member).performClick();
        DeviceMemberActivity members = AppHost.waitForTop(DeviceMemberActivity.class, 5000);
        ListView list = members.findViewById(R.id.list_device_member);
        // Each robot is a row with its shared users in a nested group; one row holding one guest
        // means the grant reached this screen.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 1 && guests(list).getChildCount() == 1, 5000));
        // The expected nicknames carry the last four digits of ADMIN and GUEST.
        assertEquals("用户0601", text(list.getChildAt(0).findViewById(R.id.view_item_devmember_admin).findViewById(R.id.tv_view_devmumber_user_nickname)));
        assertEquals("用户0602", text(guests(list).getChildAt(0).findViewById(R.id.tv_view_devmumber_user_nickname)));

        guests(list).getChildAt(0).findViewById(R.id.imb_view_devmumber_user_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alertclick_sure).performClick();
        assertTrue("the guest is removed", AppHost.waitFor(() -> list.getChildCount() == 1 && guests(list).getChildCount() == 0, 5000));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());

        // The admin row's own unbind button; after confirming, the account must hold no device at
        // all.
        list.getChildAt(0).findViewById(R.id.view_item_devmember_admin).findViewById(R.id.imb_view_devmumber_user_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alertclick_sure).performClick();
        View none = members.findViewById(R.id.ll_add_new_device);
        UserAccount account = BaseApplication.getInstance().getUserAccount();
        assertTrue("the list is empty", AppHost.waitFor(() -> none.getVisibility() == View.VISIBLE
                && account.getDevicesOfAccount().length == 0, 5000));
        assertTrue("no current robot", AppHost.waitFor(() -> account.getCurrentDevice() == null, 5000));
        // The SDK still returns the device by its id after the unbind, and its status must be
        // unconnected.
        assertEquals("nor a connection to it", uSDKDeviceStatusConst.STATUS_UNCONNECT,
                uSDKDeviceManager.getSingleInstance().getDevice(id).getStatus());
    }

    private static ViewGroup guests(ListView list) {
        return list.getChildAt(0).findViewById(R.id.lin_item_devmember_share_user);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The guest's phone asks for the robot by its code (as its scanner does), and the admin grants
     * it: both through the server, since the guest's app is another phone.
     */
    private static void shareWithGuest(String id) throws IOException {
        // The guest's side: transaction 06003, sent with GUEST as both uId and tel, names the
        // robot and the share type.
        call("message", "06003", GUEST, GUEST, "{\"deviceId\":\"" + id + "\",\"type\":\"share\"}");
        // The admin's uId is the id the app stored for the signed-in user, not the phone number
        // the guest uses.
        String admin = UserInfoManager.getUHomeId();
        JsonObject messages = call("message", "06001", admin, ADMIN, "{\"type\":\"share\"}");
        // Takes the code of the first share message, expecting it to be the guest's request just
        // sent.
        String message = messages.getAsJsonArray("messages").get(0).getAsJsonObject().get("code").getAsString();
        // Grants the request by sending the device id, that message's code and the guest's number
        // to transaction 04111.
        call("equipment", "04111", admin, ADMIN, "{\"deviceId\":\"" + id + "\",\"messageId\":\"" + message
                + "\",\"userId\":\"" + GUEST + "\"}");
    }

    private static JsonObject call(String path, String type, String uId, String tel, String body) throws IOException {
        // Posts the JSON body to the test server's base URL plus path, with the transaction type
        // and caller in headers.
        Request request = new Request.Builder().url(System.getProperty("tatahome.apiTestUrl") + path)
                .header("transactionType", type).header("uId", uId).header("tel", tel)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Any resCode other than 00000 fails the test, with the whole answer as its message;
            // data is read only after this check.
            assertEquals(answer.toString(), "00000", answer.get("resCode").getAsString());
            return answer.get("data").getAsJsonObject();
        }
    }
}
