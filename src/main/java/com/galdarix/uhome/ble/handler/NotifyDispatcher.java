/*
 * Fans device-found events out to registered DeviceListeners. dispatchDeviceFound wraps the loop
 * over listeners in a Runnable handed to the inherited post, so listeners run wherever
 * BaseDispatcher executes posted work.
 */
package com.galdarix.uhome.ble.handler;

import com.galdarix.uhome.base.handler.BaseDispatcher;

import java.util.ArrayList;

public class NotifyDispatcher extends BaseDispatcher {

    /**
     * Listeners are never removed; null is ignored, but a listener added twice is called twice per
     * event.
     */
    private ArrayList<DeviceListener> listeners = new ArrayList<>();

    private static class Holder {
        private static NotifyDispatcher instance = new NotifyDispatcher();
    }

    public static NotifyDispatcher getInstance() {
        return Holder.instance;
    }

    private NotifyDispatcher() {
        super();
    }

    public void addListener(DeviceListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void dispatchDeviceFound(final String mac, final String name, final String uplusId) {
        post(new Runnable() {
            @Override
            public void run() {
                for (DeviceListener listener : listeners) {
                    listener.onDeviceUpdate(mac, name, uplusId);
                }
            }
        });
    }

}
