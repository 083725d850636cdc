/*
 * Drives the device manager and its devices through their callbacks, with Robolectric running the
 * main looper. Each test opens a gateway session holding one Robot-type device with its own id,
 * connects that device, and checks one behaviour: online status, a write echoed through the
 * listener, refusal of an unknown attribute, refusal once the gateway is dropped, and SmartLink
 * setup. Asynchronous answers land in a one-slot result array. The call helper clears that slot,
 * starts the operation and pumps the main looper until a callback fills it.
 */
package com.galdarix.uhome.usdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galdarix.uhome.control.base.Robot;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The device path as UAccountService, UDeviceControllerService and AddNewDeviceConnectingActivity
 * drive it: the SDK started by uSDKManager, the devices through the present uSDKDeviceManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class uSDKDeviceManagerTest {

    private static final String TOKEN = "session-token";

    /**
     * The manager comes from getSingleInstance, so the tests use distinct device ids (…E01 to
     * …E04) instead of reusing one.
     */
    private final uSDKDeviceManager manager = uSDKDeviceManager.getSingleInstance();
    /**
     * Holds every status change in arrival order. Tests check it with contains, because other
     * statuses may arrive before the one awaited.
     */
    private final List<uSDKDeviceStatusConst> statuses = new ArrayList<>();
    /**
     * Keeps the latest reported value per attribute name; a later report for the same name
     * overwrites the earlier one.
     */
    private final Map<String, String> reported = new HashMap<>();
    /**
     * The single slot a callback writes its error code into; null means the current call has not
     * been answered yet.
     */
    private final uSDKErrorConst[] result = new uSDKErrorConst[1];

    private final IuSDKDeviceListener listener = new IuSDKDeviceListener() {
        @Override
        public void onDeviceOnlineStatusChange(uSDKDevice device, uSDKDeviceStatusConst status, int reason) {
            statuses.add(status);
        }

        @Override
        public void onDeviceBaseInfoChange(uSDKDevice device) {
        }

        @Override
        public void onDeviceAttributeChange(uSDKDevice device, List<uSDKDeviceAttribute> attributes) {
            for (uSDKDeviceAttribute attribute : attributes) {
                reported.put(attribute.getName(), attribute.getValue());
            }
        }

        @Override
        public void onSubDeviceListChange(uSDKDevice device, ArrayList<uSDKDevice> subDevices) {
        }

        @Override
        public void onDeviceAlarm(uSDKDevice device, List<uSDKDeviceAlarm> alarms) {
        }
    };

    @Before
    public void setUp() throws InterruptedException {
        // Runs before every test on the fresh Application Robolectric supplies.
        uSDKManager.getSingleInstance().init(RuntimeEnvironment.getApplication());
        // A new process has no gateway session; the SDK outlives an earlier test's app, whose session is closed.
        call(r -> manager.disconnectToGateway(e -> r[0] = e));
    }

    /**
     * Polls for up to 10 s. Each round first fails if the deadline has passed, then idles the main
     * looper so callbacks posted there run on this thread, then sleeps 10 ms so background work
     * can progress.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Clears the slot first so an answer left from the previous call is not taken for this one.
     * start must arrange for a callback to write a non-null code into r[0], otherwise await fails
     * after 10 s.
     */
    private uSDKErrorConst call(java.util.function.Consumer<uSDKErrorConst[]> start) throws InterruptedException {
        result[0] = null;
        start.accept(result);
        await(() -> result[0] != null);
        return result[0];
    }

    /** Connects the gateway with the account's device, as UAccountService does, and the device. */
    private uSDKDevice connect(String deviceId) throws InterruptedException {
        // The gateway session is given exactly one device entry, with the id the caller chose and
        // the Robot type.
        List<uSDKDeviceInfo> infos = Collections.singletonList(new uSDKDeviceInfo(deviceId, Robot.TYPE_ID, true));
        assertEquals(uSDKErrorConst.RET_USDK_OK,
                call(r -> manager.connectToGateway(TOKEN, "gateway.example", 56811, infos, e -> r[0] = e)));
        uSDKDevice device = manager.getDevice(deviceId);
        // The listener is attached before the device connects, so the status change caused by
        // connecting is recorded in statuses.
        device.setDeviceListener(listener);
        assertEquals(uSDKErrorConst.RET_USDK_OK, call(r -> device.connect(e -> r[0] = e)));
        return device;
    }

    @Test
    public void connectingTheAccountsDevicesMakesThemOnline() throws InterruptedException {
        uSDKDevice device = connect("0A0B0C0D0E01");

        // The online status can arrive after connect's own callback, so the test waits for the
        // listener before reading getStatus.
        await(() -> statuses.contains(uSDKDeviceStatusConst.STATUS_CONNECTED));
        assertEquals(uSDKDeviceStatusConst.STATUS_CONNECTED, device.getStatus());
    }

    @Test
    public void aWriteChangesTheRobotAndTheListenerReportsIt() throws InterruptedException {
        uSDKDevice device = connect("0A0B0C0D0E02");

        // Writing "1" to workCommand is expected to show up as workState "1" through the listener,
        // not as an echo of the written attribute itself.
        assertEquals(uSDKErrorConst.RET_USDK_OK, call(r -> device.writeAttribute("workCommand", "1", e -> r[0] = e)));

        await(() -> "1".equals(reported.get("workState")));
        // The same value is also expected in the device's attribute map once the listener has seen
        // it.
        assertEquals("1", device.getAttributeMap().get("workState").getValue());
    }

    @Test
    public void anUnknownAttributeIsRefused() throws InterruptedException {
        uSDKDevice device = connect("0A0B0C0D0E03");

        assertEquals(uSDKErrorConst.ERR_USDK_INVALID_PARAM,
                call(r -> device.writeAttribute("noSuchAttribute", "1", e -> r[0] = e)));
    }

    @Test
    public void anOfflineDeviceRefusesWrites() throws InterruptedException {
        uSDKDevice device = connect("0A0B0C0D0E04");
        // The test waits for the listener to report the device offline before writing, so the
        // refusal it checks comes from the offline state rather than from a race with the
        // disconnect.
        assertEquals(uSDKErrorConst.RET_USDK_OK, call(r -> manager.disconnectToGateway(e -> r[0] = e)));

        await(() -> statuses.contains(uSDKDeviceStatusConst.STATUS_OFFLINE));
        assertEquals(uSDKErrorConst.ERR_USDK_DEVICE_OFFLINE,
                call(r -> device.writeAttribute("workCommand", "1", e -> r[0] = e)));
    }

    @Test
    public void smartLinkConfigurationReturnsTheFoundDevice() throws InterruptedException {
        final uSDKDevice[] found = new uSDKDevice[1];

        // Inside the callback, found[0] is set before r[0] because call stops waiting as soon as
        // r[0] is non-null. Reversing them could let the test read found[0] while it is still
        // null.
        assertEquals(uSDKErrorConst.RET_USDK_OK, call(r -> manager.configDeviceBySmartLink("HomeWifi", "password1",
                (device, e) -> {
                    found[0] = device;
                    r[0] = e;
                })));

        assertNotNull(found[0]);
        // The device SmartLink returns is expected to be the same object the manager hands out for
        // its id.
        assertSame(found[0], manager.getDevice(found[0].getDeviceId()));
    }
}
