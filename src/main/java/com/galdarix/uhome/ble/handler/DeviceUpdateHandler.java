/*
 * Turns an incoming SearchNotify into a device-found event: its MAC, name and uplusId go to
 * NotifyDispatcher, and the notify is logged.
 */
package com.galdarix.uhome.ble.handler;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.base.handler.NotifyHandler;
import com.galdarix.uhome.base.json.BasicNotify;
import com.galdarix.uhome.ble.json.notify.SearchNotify;

public class DeviceUpdateHandler extends NotifyHandler {

    private static class Holder {
        private static DeviceUpdateHandler instance = new DeviceUpdateHandler();
    }

    public static DeviceUpdateHandler getInstance() {
        return Holder.instance;
    }


    @Override
    protected void handleNotify(BasicNotify notify) {

        // The cast assumes only SearchNotify reaches this handler, as
        // SearchNotify.getNotifyHandler returns it; any other notify type would throw
        // ClassCastException.
        final SearchNotify bleNotify = (SearchNotify) notify;
        NotifyDispatcher.getInstance().dispatchDeviceFound(bleNotify.getMac(), bleNotify.getName(),
                bleNotify.getUplusId());
        Logger.debug("ble notify device update msg %s", bleNotify);
    }
}
