/*
 * Tests how RobotCleanPresenterImpl maps a robot's work-state and work-mode codes to page states
 * and mode names. It uses the function configuration of the first product in the stub server's
 * seed file. setUp registers one device with that configuration on the UserAccount held by
 * BaseApplication's single instance and makes that device current. It then reads back the parsed
 * DeiceFunctionEntity, which each test passes to the presenter.
 */
package com.galdarix.tatahome.mvp.presenter;

import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_BREAKDOWN;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_CHARGING;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_OFFLINE;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ON;
import static com.galdarix.tatahome.event.DeviceRelateEvent.RobotDeviceOnlineEvent.STATUS_DEVICE_ONLINE;
import static org.junit.Assert.assertEquals;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeiceFunctionEntity;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RobotCleanPresenterImplTest {

    /**
     * Built with a null argument; the tests call only getDeviceWorkState and getDeviceWorkMode,
     * and both take the functions entity as a parameter.
     */
    private final RobotCleanPresenterImpl presenter = new RobotCleanPresenterImpl(null);
    private DeiceFunctionEntity functions;

    /** The functions of the server's first robot product, as the account parses them for its current robot. */
    @Before
    public void setUp() throws Exception {
        // Reads the seed from the test classpath as UTF-8, so that non-ASCII text in it, such as
        // the expected mode name, survives.
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                getClass().getResourceAsStream("/com/galdarix/stubserver/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject device = new JsonObject();
        device.addProperty("code", "ROBOT1");
        // The product's functionConfig is added as its JSON text, via toString(), rather than as a
        // nested object.
        device.addProperty("functionConfig", seed.getAsJsonArray("products").get(0).getAsJsonObject()
                .get("functionConfig").toString());
        UserAccount account = BaseApplication.getInstance().getUserAccount();
        account.setDevicesOfAccount(new DeviceListEntity.EquipmentListBean[]{
                new Gson().fromJson(device, DeviceListEntity.EquipmentListBean.class)});
        // Uses the same code, ROBOT1, as the listed device, so that getCurrentDeviceEntity can
        // return that device's parsed functions.
        account.setCurrentDevice(new uSDKDevice("ROBOT1"));
        functions = account.getCurrentDeviceEntity();
    }

    @Test
    public void eachWorkStateGivesThePageStateOfItsViewType() {
        // cleaning, standby, paused, charging, fault
        assertEquals(STATUS_DEVICE_ON, presenter.getDeviceWorkState("1", functions));
        // Standby and paused both count as online; of these five codes only cleaning gives
        // STATUS_DEVICE_ON.
        assertEquals(STATUS_DEVICE_ONLINE, presenter.getDeviceWorkState("2", functions));
        assertEquals(STATUS_DEVICE_ONLINE, presenter.getDeviceWorkState("3", functions));
        assertEquals(STATUS_DEVICE_CHARGING, presenter.getDeviceWorkState("4", functions));
        assertEquals(STATUS_DEVICE_BREAKDOWN, presenter.getDeviceWorkState("5", functions));
    }

    @Test
    public void anUnknownWorkStateOrNoFunctionsCountsAsNotConnected() {
        // A code the configuration lacks, such as 9, or a null functions entity, falls back to
        // offline rather than throwing.
        assertEquals(STATUS_DEVICE_OFFLINE, presenter.getDeviceWorkState("9", functions));
        assertEquals(STATUS_DEVICE_OFFLINE, presenter.getDeviceWorkState("1", null));
    }

    @Test
    public void theWorkModeShowsItsNameAndAnUnknownOneNothing() {
        assertEquals("沿边", presenter.getDeviceWorkMode("2", functions));
        // An unknown mode gives an empty string rather than null.
        assertEquals("", presenter.getDeviceWorkMode("9", functions));
    }
}
