/*
 * Feeds one BLE search notification, as JSON, to the shared PackageReceiver. It checks that
 * NotifyDispatcher passes the device's mac, name and uplusId to a registered DeviceListener on the
 * main thread. The receiver handler's looper is idled first and then the main looper, so the
 * message travels from the receiver through the dispatcher to the listener within the test.
 */
package com.galdarix.uhome.ble.handler;

import android.app.Application;
import android.os.Looper;

import com.galdarix.uhome.base.transport.PackageReceiver;
import com.galdarix.uhome.ble.json.BleMessageRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyDispatcherTest {

    @Test
    public void searchNotifyReachesListenersOnTheMainThreadWithTheMacUpperCased() {
        final List<List<String>> updates = new ArrayList<>();
        final List<Boolean> onMain = new ArrayList<>();
        NotifyDispatcher.getInstance().addListener(new DeviceListener() {
            @Override
            public void onDeviceUpdate(String mac, String name, String uplusId) {
                updates.add(Arrays.asList(mac, name, uplusId));
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        // Registers the BLE message types so the receiver can recognise ble_search_notify; the
        // listener is added beforehand so the update isn't missed.
        BleMessageRegistry.init();

        PackageReceiver receiver = PackageReceiver.getInstance();
        // The mac arrives in lower case.
        receiver.receive("{\"ble_search_notify\":{\"code\":0,\"mac\":\"a4:c1:38:0b:2e:7f\",\"name\":\"Robot\",\"uplusId\":\"U-ROBOT01\"}}");
        shadowOf(receiver.getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one update, with the mac upper-cased and the name and uplusId unchanged.
        assertEquals(Arrays.asList(Arrays.asList("A4:C1:38:0B:2E:7F", "Robot", "U-ROBOT01")), updates);
        assertEquals(Arrays.asList(true), onMain);
    }
}
