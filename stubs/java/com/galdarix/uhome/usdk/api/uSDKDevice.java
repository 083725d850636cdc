package com.galdarix.uhome.usdk.api;

import android.text.TextUtils;

import com.galdarix.library.common.thread.UiThreadExecutor;
import com.galdarix.uhome.base.service.SDKRuntime;
import com.galdarix.uhome.control.base.Robot;
import com.galdarix.uhome.control.cloud.api.CloudDevice;
import com.galdarix.uhome.control.cloud.api.CloudUser;
import com.galdarix.uhome.control.local.api.LocalDevice;
import com.galdarix.uhome.control.noumenon.api.NoumenonDevice;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.api.interfaces.DeviceDelListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceListener;
import com.galdarix.uhome.usdk.bind.BindCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement for the SDK's device: it reaches its robot (the in-process stand-in) while it has a
 * cloud, LAN or phone control that does; once connected it writes to the robot and reports the
 * robot's attribute, alarm and online changes to its listener on the main thread.
 */
public class uSDKDevice extends uSDKDeviceInfo implements Robot.Listener {

    public static class BaseInfo {
        public String uplusId;
        public String ip;
        public int port;
        public String middlewareVersion;
        public String token;
        public int protocolType;
        public String hardwareVersion;
        public String softwareVersion;
        public String softwareType;
    }

    public static class BindInfo {
        public uSDKErrorConst error;
        public String bindToken;
        public TraceNode traceNode;
    }

    private CloudDevice cloudDevice;
    private LocalDevice localDevice;
    private NoumenonDevice noumenonDevice;
    private uSDKDeviceNetTypeConst netType;
    private String token;
    private int offLineReason;
    private volatile uSDKDeviceStatusConst status = uSDKDeviceStatusConst.STATUS_UNCONNECT;
    private IuSDKDeviceListener deviceListener;
    private DeviceDelListener deviceDelListener;
    private final Map<String, uSDKDeviceAttribute> attributeMap = new ConcurrentHashMap<>();

    public uSDKDevice(String deviceId) {
        super(deviceId, null, false);
    }

    public uSDKDevice(CloudDevice device) {
        super(device.getDeviceId(), device.getUplusId(), device.getSoftwareType(), true);
        cloudDevice = device;
    }

    public uSDKDevice(LocalDevice device) {
        super(device.getDeviceId(), device.getUplusId(), true);
        localDevice = device;
    }

    public uSDKDevice(NoumenonDevice device) {
        super(device.getDeviceId(), device.getUplusId(), true);
        noumenonDevice = device;
    }

    public uSDKDeviceStatusConst getStatus() {
        return status;
    }

    public Map<String, uSDKDeviceAttribute> getAttributeMap() {
        return attributeMap;
    }

    public void setDeviceListener(IuSDKDeviceListener listener) {
        deviceListener = listener;
    }

    public void setDeviceDelListener(DeviceDelListener listener) {
        deviceDelListener = listener;
    }

    public void setNetTypeConst(uSDKDeviceNetTypeConst netType) {
        this.netType = netType;
    }

    public synchronized void setToken(String token) {
        this.token = token;
        refreshStatus();
    }

    /** The robot speaks one protocol whatever the type. */
    public void setProtocolType(int protocolType) {
    }

    public void setOffLineReason(int reason) {
        offLineReason = reason;
    }

    public int getSecurityVersion() {
        return 0;
    }

    public void refreshBaseInfo(String key, String value) {
        if ("SoftwareType".equals(key)) {
            softwareType = value;
        }
    }

    /**
     * Gives the device a control of the type, or takes it away with null info, and updates the
     * online state of a connected device.
     */
    public synchronized void updateControlDevice(BaseInfo info, uSDKDeviceNetTypeConst type) {
        if (info != null && info.uplusId != null) {
            uplusId = info.uplusId;
        }
        if (type == uSDKDeviceNetTypeConst.NET_REMOTE) {
            CloudUser user = uSDKDeviceManager.getSingleInstance().getCloudUser();
            cloudDevice = info == null || user == null ? null : user.createDevice(deviceId, uplusId);
        } else if (type == uSDKDeviceNetTypeConst.NET_LOCAL) {
            localDevice = info == null ? null : new LocalDevice(SDKRuntime.getInstance().getContext(), deviceId, uplusId,
                    info.ip, info.port, info.token, info.protocolType);
        } else {
            noumenonDevice = info == null ? null : new NoumenonDevice(SDKRuntime.getInstance().getContext(), deviceId, uplusId);
        }
        refreshStatus();
    }

    /** The user signed out: the cloud control goes, and the LAN one too unless kept online. */
    public synchronized void lostUser() {
        token = null;
        cloudDevice = null;
        if (!uSDKDeviceManager.getSingleInstance().isKeepLocalOnline()) {
            localDevice = null;
        }
        refreshStatus();
    }

    public void onCloudStateChange() {
        refreshStatus();
    }

    private boolean reachable() {
        return (cloudDevice != null && token != null && cloudDevice.isOnline()) || localDevice != null || noumenonDevice != null;
    }

    private Robot robot() {
        return Robot.get(deviceId);
    }

    /** A device the app connected goes online or offline with its controls. */
    private synchronized void refreshStatus() {
        if (status == uSDKDeviceStatusConst.STATUS_CONNECTED || status == uSDKDeviceStatusConst.STATUS_OFFLINE) {
            setStatus(reachable() ? uSDKDeviceStatusConst.STATUS_CONNECTED : uSDKDeviceStatusConst.STATUS_OFFLINE);
        }
    }

    private void setStatus(final uSDKDeviceStatusConst newStatus) {
        if (newStatus == status) {
            return;
        }
        status = newStatus;
        if (newStatus == uSDKDeviceStatusConst.STATUS_CONNECTED) {
            robot().addListener(this);
        } else {
            robot().removeListener(this);
        }
        UiThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (deviceListener != null) {
                    deviceListener.onDeviceOnlineStatusChange(uSDKDevice.this, newStatus, offLineReason);
                }
            }
        });
    }

    private void answer(final IuSDKCallback callback, final uSDKErrorConst result) {
        UiThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCallback(result);
                }
            }
        });
    }

    /** Connecting, then connected, or offline with ERR_USDK_DEVICE_OFFLINE when no control reaches the robot. */
    public synchronized void connect(IuSDKCallback callback) {
        setStatus(uSDKDeviceStatusConst.STATUS_CONNECTING);
        boolean online = reachable();
        setStatus(online ? uSDKDeviceStatusConst.STATUS_CONNECTED : uSDKDeviceStatusConst.STATUS_OFFLINE);
        answer(callback, online ? uSDKErrorConst.RET_USDK_OK : uSDKErrorConst.ERR_USDK_DEVICE_OFFLINE);
    }

    public synchronized void disconnect(IuSDKCallback callback) {
        setStatus(uSDKDeviceStatusConst.STATUS_UNCONNECT);
        answer(callback, uSDKErrorConst.RET_USDK_OK);
    }

    public void destroy() {
        disconnect(null);
        deviceListener = null;
        if (deviceDelListener != null) {
            deviceDelListener.onDeviceDel(deviceId);
        }
    }

    public void writeAttribute(String name, String value, IuSDKCallback callback) {
        answer(callback, send(Collections.singletonMap(name, value)));
    }

    public void execOperation(String operation, List<uSDKArgument> arguments, IuSDKCallback callback) {
        if (!"getAllProperty".equals(operation)) {
            Map<String, String> writes = new HashMap<>();
            for (uSDKArgument argument : arguments) {
                writes.put(argument.getName(), argument.getValue());
            }
            answer(callback, send(writes));
        } else if (status != uSDKDeviceStatusConst.STATUS_CONNECTED) {
            answer(callback, uSDKErrorConst.ERR_USDK_DEVICE_OFFLINE);
        } else {
            final Map<String, String> all = robot().getAttributes();
            UiThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    onAttributeChange(all);
                }
            });
            answer(callback, uSDKErrorConst.RET_USDK_OK);
        }
    }

    /** The operation with its arguments, in the time given (the robot answers at once). */
    public void execOperation(String operation, ArrayList arguments, int timeout, IuSDKCallback callback) {
        execOperation(operation, (List<uSDKArgument>) arguments, callback);
    }

    private uSDKErrorConst send(Map<String, String> writes) {
        if (status != uSDKDeviceStatusConst.STATUS_CONNECTED) {
            return uSDKErrorConst.ERR_USDK_DEVICE_OFFLINE;
        }
        return writes.isEmpty() || !robot().write(writes) ? uSDKErrorConst.ERR_USDK_INVALID_PARAM : uSDKErrorConst.RET_USDK_OK;
    }

    @Override
    public void onAttributeChange(Map<String, String> changed) {
        if (status != uSDKDeviceStatusConst.STATUS_CONNECTED) {
            return;
        }
        List<uSDKDeviceAttribute> attributes = new ArrayList<>();
        for (Map.Entry<String, String> entry : changed.entrySet()) {
            uSDKDeviceAttribute attribute = new uSDKDeviceAttribute(entry.getKey(), entry.getValue());
            attributeMap.put(entry.getKey(), attribute);
            attributes.add(attribute);
        }
        if (deviceListener != null) {
            deviceListener.onDeviceAttributeChange(this, attributes);
        }
    }

    @Override
    public void onAlarm(String alarm) {
        if (deviceListener != null && status == uSDKDeviceStatusConst.STATUS_CONNECTED) {
            deviceListener.onDeviceAlarm(this, Collections.singletonList(new uSDKDeviceAlarm(alarm)));
        }
    }

    /** The robot's bind key for the user of the token; the robot must be reachable. */
    public BindInfo tryGetDeviceBindInfo(String token, int timeout, TraceNode traceNode) {
        BindInfo info = new BindInfo();
        info.traceNode = traceNode;
        if (TextUtils.isEmpty(token) || timeout <= 0) {
            info.error = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        } else if (!reachable()) {
            info.error = uSDKErrorConst.ERR_USDK_DEVICE_OFFLINE;
        } else {
            info.error = uSDKErrorConst.RET_USDK_OK;
            info.bindToken = robot().bindKey(token);
        }
        return info;
    }

    public void getDeviceBindInfo(final String token, final int timeout, final BindCallback<String> callback) {
        UiThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                BindInfo info = tryGetDeviceBindInfo(token, timeout, null);
                callback.onBindCallback(info.error, info.bindToken);
            }
        });
    }
}
