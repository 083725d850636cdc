package com.galdarix.uhome.control.cloud.api;

import android.content.Context;

import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.api.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for a user's session with the device cloud (gateway): it is connected from its
 * creation, holds the cloud devices of the user and reaches their robots in process.
 */
public class CloudUser {

    private static final Map<String, CloudUser> USERS = new ConcurrentHashMap<>();

    private final String token;
    private final Map<String, CloudDevice> devices = new ConcurrentHashMap<>();
    private volatile CloudConnectionState state = CloudConnectionState.CLOUD_CONNECTION_STATE_CONNECTED;

    private CloudUser(String token) {
        this.token = token;
    }

    public static CloudUser create(Context context, String token, String domain, int port) {
        CloudUser user = new CloudUser(token);
        USERS.put(token, user);
        return user;
    }

    /** The cloud user signed in with the token, or null. */
    public static CloudUser getUser(String token) {
        return token == null ? null : USERS.get(token);
    }

    /** The stand-in's cloud sends no events, so the listener is not kept. */
    public void setListener(CloudUserListener listener) {
    }

    public CloudConnectionState getConnectionState() {
        return state;
    }

    public CloudDevice getDevice(String deviceId) {
        return devices.get(deviceId);
    }

    public List<CloudDevice> getDevices() {
        return new ArrayList<>(devices.values());
    }

    /** The user's cloud device of the id, made when not there yet. */
    public synchronized CloudDevice createDevice(String deviceId, String uplusId) {
        CloudDevice device = devices.get(deviceId);
        if (device == null) {
            device = new CloudDevice(this, deviceId, uplusId);
            devices.put(deviceId, device);
        }
        return device;
    }

    public void stop(ResultCallback callback) {
        state = CloudConnectionState.CLOUD_CONNECTION_STATE_UNCONNECT;
        callback.onResult(ErrorConst.RET_USDK_OK);
    }

    public void delete(ResultCallback callback) {
        state = CloudConnectionState.CLOUD_CONNECTION_STATE_UNCONNECT;
        devices.clear();
        USERS.remove(token);
        callback.onResult(ErrorConst.RET_USDK_OK);
    }
}
