package com.galdarix.library.bluetooth.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galdarix.library.bluetooth.connect.listener.ConnectStatusListener;
import com.galdarix.library.bluetooth.connect.response.ConnectResponse;
import com.galdarix.library.bluetooth.connect.response.NotifyResponse;
import com.galdarix.library.bluetooth.connect.response.ReadResponse;
import com.galdarix.library.bluetooth.connect.response.WriteResponse;
import com.galdarix.library.bluetooth.model.GattProfile;
import com.galdarix.library.bluetooth.search.SearchRequest;
import com.galdarix.library.bluetooth.search.SearchResult;
import com.galdarix.library.bluetooth.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for Bluetooth hardware: there is no radio, so a search finds only the devices
 * handed in with addDevice, and connect, read, write and notify answer through their responses
 * (error -1 for a device that is unknown or not connected). Answers come on the main thread.
 */
public class BleClient {

    private static final int ERROR = -1;

    private static final Map<String, SearchResult> ADVERTS = new ConcurrentHashMap<>();
    private static final Map<String, GattProfile> PROFILES = new ConcurrentHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> connected = ConcurrentHashMap.newKeySet();
    private final Map<String, List<ConnectStatusListener>> statusListeners = new ConcurrentHashMap<>();
    private final Map<String, byte[]> values = new ConcurrentHashMap<>();

    private SearchResponse searching;
    private Runnable searchEnd;

    public BleClient(Context context) {
        BluetoothContext.init(context);
    }

    /**
     * Hands in a device: later searches find it and connect answers with its profile.
     */
    public static void addDevice(SearchResult advert, GattProfile profile) {
        ADVERTS.put(advert.getMac(), advert);
        PROFILES.put(advert.getMac(), profile);
    }

    /**
     * Reports start, each handed-in device, and the stop once the request's timeout (ms) passes.
     */
    public synchronized void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        searching = response;
        final List<SearchResult> found = new ArrayList<>(ADVERTS.values());
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onSearchStarted();
                for (SearchResult device : found) {
                    response.onDeviceFound(device);
                }
            }
        });
        searchEnd = new Runnable() {
            @Override
            public void run() {
                stopSearch();
            }
        };
        handler.postDelayed(searchEnd, Math.max(0, request.getTimeout()));
    }

    public synchronized void stopSearch() {
        if (searching == null) {
            return;
        }
        final SearchResponse response = searching;
        searching = null;
        handler.removeCallbacks(searchEnd);
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onSearchStopped();
            }
        });
    }

    public void connect(final String mac, final ConnectResponse response) {
        final GattProfile profile = PROFILES.get(mac);
        if (profile != null && connected.add(mac)) {
            reportStatus(mac, ConnectStatusListener.CONNECTED);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onGattResult(profile == null ? ERROR : 0, profile);
            }
        });
    }

    public void disconnect(String mac) {
        if (connected.remove(mac)) {
            reportStatus(mac, ConnectStatusListener.DISCONNECTED);
        }
    }

    public void read(String mac, UUID service, UUID character, final ReadResponse response) {
        final boolean ok = connected.contains(mac);
        final byte[] value = values.get(key(mac, service, character));
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(ok ? 0 : ERROR, ok ? (value == null ? new byte[0] : value) : null);
            }
        });
    }

    public void write(String mac, UUID service, UUID character, byte[] data, final WriteResponse response) {
        final boolean ok = connected.contains(mac);
        if (ok) {
            values.put(key(mac, service, character), data);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(ok ? 0 : ERROR);
            }
        });
    }

    public void registerConnectStatusListener(String mac, ConnectStatusListener listener) {
        List<ConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            statusListeners.put(mac, list);
        }
        list.add(listener);
    }

    /**
     * A handed-in device sends no notifications; a device not connected gets the error.
     */
    public void registerNotify(String mac, UUID service, UUID character, final NotifyResponse response) {
        if (connected.contains(mac)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onNotifyError(ERROR);
            }
        });
    }

    private void reportStatus(final String mac, final int status) {
        final List<ConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ConnectStatusListener listener : list) {
                    listener.onConnectStatusChanged(mac, status);
                }
            }
        });
    }

    private static String key(String mac, UUID service, UUID character) {
        return mac + "|" + service + "|" + character;
    }
}
