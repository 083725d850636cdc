/*
 * Drives one robot share across three sign-ins on the same app. The owner's sign-in yields the
 * robot's id and QR image address. The friend then scans that image from the add screen and sends
 * a share request. The owner grants it from the share messages, and the friend's robot tab must
 * then list the robot. Each hand-off waits for the next activity to reach the top of the AppHost
 * stack before touching its views.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.MessageActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceByShareActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceScanQRCodeActivity;
import com.galdarix.tatahome.activity.message.ShareMessageActivity;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/** Add a robot someone else shares, by scanning its QR code. */
@RunWith(RobolectricTestRunner.class)
public class AddNewDeviceByShareJobTest {

    /**
     * Account phone numbers, signed in in turn; FRIEND is given no robot of its own in this test.
     */
    private static final String OWNER = "13200000031";
    private static final String FRIEND = "13200000032";

    @Before
    public void setUp() throws Exception {
        // Runs before each test: the servers start only on the first call, but the activity stack,
        // service bindings and permissions are reset every time.
        AppHost.start();
    }

    @Test
    public void aScannedRobotIsInTheListOnceItsOwnerAgrees() throws Exception {
        DeviceSteps.signInWithRobot(OWNER);
        String deviceId = DeviceSteps.robotOf(OWNER);
        // The loop keeps the last matching device's address; if none matches, qrUrl stays null and
        // picture fails on new URL(null).
        String qrUrl = null;
        for (DeviceListEntity.EquipmentListBean device : BaseApplication.getInstance().getUserAccount().getDevicesOfAccount()) {
            if (device.getCode().equals(deviceId)) {
                qrUrl = device.getQrUrl();
            }
        }

        // the friend scans the robot's QR code from the add screen
        MainActivity main = AppHost.signIn(FRIEND, DeviceSteps.PASSWORD);
        main.showTab(MainActivity.TAB_ROBOT);
        main.findViewById(R.id.tv_robot_add_device_operate).performClick();
        AddNewDeviceActivity add = AppHost.waitForTop(AddNewDeviceActivity.class, 5000);
        add.findViewById(R.id.rl_selectdevice_scane_code).performClick();
        AddNewDeviceScanQRCodeActivity scanner = AppHost.waitForTop(AddNewDeviceScanQRCodeActivity.class, 5000);
        CaptureFragment camera = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_scanner_content);
        // Feeds the decoded image straight to the fragment's preview callback, as if the camera
        // had framed the code.
        camera.onPreviewFrame(picture(qrUrl));
        AddNewDeviceByShareActivity notice = AppHost.waitForTop(AddNewDeviceByShareActivity.class, 5000);
        assertNotNull("the server took the share request", notice);
        notice.findViewById(R.id.btn_act_add_dev_share_sure).performClick();
        // Activity does not override equals, so this checks that the very same add screen instance
        // is back on top.
        assertEquals(add, AppHost.waitForTop(AddNewDeviceActivity.class, 3000));

        // the owner agrees in the share messages
        main = AppHost.signIn(OWNER, DeviceSteps.PASSWORD);
        main.findViewById(R.id.iv_robot_customer).performClick();
        MessageActivity messages = AppHost.waitForTop(MessageActivity.class, 5000);
        ViewGroup types = messages.findViewById(R.id.ll_container);
        // The type rows are filled after a load, so the loop below must not run on an empty
        // container.
        AppHost.waitFor(() -> types.getChildCount() > 1, 5000);
        for (int i = 0; i < types.getChildCount(); i++) {
            // contentEquals compares against the CharSequence that getText returns, without
            // converting it to a String.
            if ("分享消息".contentEquals(((TextView) types.getChildAt(i).findViewById(R.id.tv_message_type_item)).getText())) {
                types.getChildAt(i).findViewById(R.id.rl_service_message).performClick();
            }
        }
        ShareMessageActivity shares = AppHost.waitForTop(ShareMessageActivity.class, 5000);
        RecyclerView list = shares.findViewById(R.id.arv_share_message);
        AppHost.waitFor(() -> list.getChildCount() > 0, 5000);
        list.getChildAt(0).performClick();
        // Lets the row click's dialog show, so getLatestDialog returns it rather than an older
        // one.
        AppHost.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alertclick_sure).performClick();
        assertTrue(AppHost.waitFor(() -> "已授权".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // the friend now has the robot in the robot tab's device list
        main = AppHost.signIn(FRIEND, DeviceSteps.PASSWORD);
        DeviceSteps.waitForCurrent(main, deviceId);
        main.showTab(MainActivity.TAB_ROBOT);
        assertNotNull(DeviceSteps.deviceRow(DeviceSteps.openDeviceList(main), deviceId));
    }

    /** What the camera sees: the QR picture at the address. */
    private static Bitmap picture(String url) throws Exception {
        // Reads the image over the network, so the QR address must be reachable from the test JVM.
        BufferedImage image = ImageIO.read(new URL(url));
        int width = image.getWidth();
        int height = image.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // getRGB returns packed ARGB ints row by row with a scan width of width, the layout
        // setPixels expects, so pixels copy one to one; a 200×200 code gives 40000 ints.
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
        return bitmap;
    }
}
