/*
 * Builds trace nodes for device configuration and binding flows and attaches each one to the trace
 * registered under "bind". Every public method creates its node through createTrace, which stamps
 * the session's app id and token, then adds flow-specific keys and hands the node to resolveError.
 * resolveError adds it to that trace under the USDK system. Within an operation, a flow's start
 * uses kind SR and its final result SS, with CS and CR for the steps in between. Callers pass the
 * parent node as curRoot.
 */
package com.galdarix.uhome.usdk.trace;

import android.text.TextUtils;

import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.json.JsonBuilder;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.service.SessionService;
import com.galdarix.uhome.config.entity.ConfigDeviceInfo;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.trace.core.SpanKind;
import com.galdarix.uhome.trace.core.TraceImpl;
import com.galdarix.uhome.trace.core.TraceManager;
import com.galdarix.uhome.trace.core.TraceSys;
import com.galdarix.uhome.usdk.api.APSmartConfigResult;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKSoftApConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceTraceFactory {

    /**
     * Written as "ver" on SR and SS nodes only; no CS or CR node here carries it.
     */
    private static final String VER = "4.5.01";

    /**
     * The JVM initializes Holder on the first call, so every caller shares one instance.
     */
    public static DeviceTraceFactory getInstance() {
        return Holder.instance;
    }

    /**
     * Adds the node to the trace TraceManager has registered under operation, tagged
     * TraceSys.USDK, and returns the ErrorConst from addTraceNode. With no such trace, nothing is
     * added and ERR_INTERNAL comes back. Every method here passes "bind" and ignores the return
     * value.
     */
    private ErrorConst resolveError(String operation, TraceNode curRoot) {

        TraceImpl trace = TraceManager.getInstance().getTraceImpl(operation);
        if (trace != null) {
            return trace.addTraceNode(curRoot, TraceSys.USDK);
        } else {
            return ErrorConst.ERR_INTERNAL;
        }
    }

    public TraceNode traceSmartLinkStart(String ssid, String deviceId, boolean valid, ArrayList<String> typeIDList, int timeout, TraceNode curRoot) {

        // ctype is "1" when valid is true and "2" otherwise. cfg is "1" here and in the
        // no-password group, and "2" in the soft-AP groups.
        TraceNode node = createTrace("configDeviceBySmartLink", "local", SpanKind.SR, curRoot);
        node.add("ctype", valid ? "1" : "2");
        node.add("cfg", "1");
        node.add("dId", deviceId);
        node.add("ver", VER);
        JsonBuilder builder = new JsonBuilder();
        // ipm holds a JSON object. typeid is the comma-joined list, e.g. [a, b] gives "a,b", and
        // an empty list gives "". A null ssid is written as "" so the key is always present.
        builder.put("typeid", joinList(typeIDList));
        builder.put("ssid", ssid == null ? "" : ssid);
        builder.put("timeout", timeout);

        node.add("ipm", builder.build());
        resolveError("bind", node);
        return node;
    }

    public TraceNode traceSmartLinkSendStart(boolean valid, String deviceId, TraceNode curRoot) {
        // Send-start node: kind CS, with no ver and no ipm.
        TraceNode node = createTrace("configDeviceBySmartLink", "local", SpanKind.CS, curRoot);
        node.add("ctype", valid ? "1" : "2");
        node.add("cfg", "1");
        node.add("dId", deviceId);

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceSmartLinkSendResult(int errorCode, String deviceId, TraceNode curRoot) {
        TraceNode node = createTrace("configDeviceBySmartLink", "local", SpanKind.CR, curRoot);
        node.add("code", "" + errorCode);
        // dId is written only when errorCode is 0.
        if (errorCode == 0) {
            node.add("dId", deviceId);
        }

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceSmartLinkResult(APSmartConfigResult result, String typeId, int stype, TraceNode curRoot) {
        TraceNode node = createTrace("configDeviceBySmartLink", "local", SpanKind.SS, curRoot);
        node.add("ver", VER);
        // A null result or null error leaves the node with only aId, tk and ver. stype comes from
        // the argument, not the device, and a negative value is passed to add as null.
        if (result != null && result.getResultError() != null) {
            node.add("code", String.valueOf(result.getResultError().getErrorId()));

            if (result.getResultError() == uSDKErrorConst.RET_USDK_OK && result.getDevice() != null) {
                node.add("dId", result.getDevice().getDeviceId());
                node.add("stype", stype > -1 ? String.valueOf(stype) : null);
                node.add("scm", result.getScm());
            }
        }

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceGetSoftApConfigInfoStart(TraceNode curRoot) {
        TraceNode node = createTrace("getSoftApDeviceConfigInfo", "local", SpanKind.SR, curRoot);
        node.add("cfg", "2");
        node.add("ver", VER);

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceGetSoftApConfigInfoSendStart(TraceNode curRoot) {
        TraceNode node = createTrace("getSoftApDeviceConfigInfo", "local", SpanKind.CS, curRoot);
        node.add("cfg", "2");

        resolveError("bind", node);
        return node;
    }

    /**
     * dId comes from the config's device id and is skipped when config is null, whatever the code.
     */
    public TraceNode traceGetSoftApConfigInfoSendResult(int code, ConfigDeviceInfo config, TraceNode curRoot) {
        TraceNode node = createTrace("getSoftApDeviceConfigInfo", "local", SpanKind.CR, curRoot);
        node.add("code", "" + code);
        if (config != null) {
            node.add("dId", config.getDeviceId());
        }

        resolveError("bind", node);
        return node;
    }

    /**
     * result and its error must be non-null, because error is read without a check.
     */
    public TraceNode traceGetSoftApConfigInfoResult(uSDKDeviceManager.ConfigResult result, TraceNode curRoot) {
        TraceNode node = createTrace("getSoftApDeviceConfigInfo", "local", SpanKind.SS, curRoot);
        node.add("ver", VER);
        // Here dId is the config info's MAC rather than a device id, written only on RET_USDK_OK.
        if (result.error == uSDKErrorConst.RET_USDK_OK && result.configInfo != null) {
            node.add("dId", result.configInfo.getMac());
        }

        // Unlike the smart-link result, code is written whatever the outcome.
        node.add("code", String.valueOf(result.error.getErrorId()));

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceLegacySoftApStart(uSDKDeviceConfigInfo deviceConfigInfo, boolean valid, boolean search, int timeout, TraceNode curRoot) {
        TraceNode node = createTrace("configDeviceBySoftAp", "local", SpanKind.SR, curRoot);
        node.add("ctype", valid ? "1" : "2");
        node.add("cfg", "2");
        // deviceConfigInfo must be non-null, since getMac is called without a check.
        node.add("dId", deviceConfigInfo.getMac());
        node.add("ver", VER);

        JsonBuilder builder = new JsonBuilder();
        builder.put("ssid", deviceConfigInfo.getApSsid() == null ? "" : deviceConfigInfo.getApSsid());
        builder.put("search", search ? "1" : "0");
        builder.put("timeout", timeout);
        // domain and port are written together, and only when the domain is non-empty;
        // TextUtils.isEmpty treats null as empty. The same holds for country below.
        if (!TextUtils.isEmpty(deviceConfigInfo.getMainGatewayDomain())) {
            builder.put("domain", deviceConfigInfo.getMainGatewayDomain());
            builder.put("port", deviceConfigInfo.getMainGatewayPort());
        }
        if (!TextUtils.isEmpty(deviceConfigInfo.getCountry())) {
            builder.put("country", deviceConfigInfo.getCountry());
        }

        node.add("ipm", builder.build());

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceSoftApSendStart(uSDKDeviceConfigInfo deviceConfigInfo, boolean valid, TraceNode curRoot) {
        TraceNode node = createTrace("configDeviceBySoftAp", "local", SpanKind.CS, curRoot);
        node.add("ctype", valid ? "1" : "2");
        node.add("cfg", "2");
        // Builds the same node as traceSendConfigInfoStart.
        node.add("dId", deviceConfigInfo.getMac());

        resolveError("bind", node);
        return node;
    }

    /**
     * dId is written even when errorCode is nonzero, unlike traceSmartLinkSendResult.
     */
    public TraceNode traceSoftApSendResult(int errorCode, String deviceId, TraceNode curRoot) {
        TraceNode node = createTrace("configDeviceBySoftAp", "local", SpanKind.CR, curRoot);
        node.add("code", "" + errorCode);
        node.add("dId", deviceId);

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceLegacySoftApResult(APSmartConfigResult result, String deviceId, TraceNode curRoot) {
        TraceNode node = createTrace("configDeviceBySoftAp", "local", SpanKind.SS, curRoot);
        node.add("ver", VER);
        // The argument's dId is written first. On success with a device, dId is added again with
        // the device's own id, and stype comes from that device's security version.
        node.add("dId", deviceId);

        if (result != null && result.getResultError() != null) {
            node.add("code", String.valueOf(result.getResultError().getErrorId()));

            if (uSDKErrorConst.RET_USDK_OK == result.getResultError() && result.getDevice() != null) {
                node.add("dId", result.getDevice().getDeviceId());
                node.add("stype", result.getDevice().getSecurityVersion() > -1 ? String.valueOf(result.getDevice().getSecurityVersion()) : null);
            }
        }

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceSoftApConfigStart(uSDKSoftApConfigInfo config, TraceNode curRoot) {
        TraceNode node = createTrace("configDeviceBySoftap_v2", "local", SpanKind.SR, curRoot);
        // ctype follows config.isSecurity rather than a valid flag, and search is always "1" here,
        // while the legacy start takes it from a parameter.
        node.add("ctype", config.isSecurity() ? "1" : "2");
        node.add("cfg", "2");
        node.add("ver", VER);

        JsonBuilder builder = new JsonBuilder();
        builder.put("ssid", config.getSsid() == null ? "" : config.getSsid());
        builder.put("search", "1");
        builder.put("timeout", config.getTimeout());
        // bkgcnt is "1" when config reports its timer valid in the background, else "0".
        builder.put("bkgcnt", config.isTimerValidInBackground() ? "1" : "0");
        builder.put("typeid", joinList(config.getUplusIDList()));

        if (!TextUtils.isEmpty(config.getMainGatewayDomain())) {
            builder.put("domain", config.getMainGatewayDomain());
            builder.put("port", config.getMainGatewayPort());
        }

        if (!TextUtils.isEmpty(config.getCountry())) {
            builder.put("country", config.getCountry());
        }

        node.add("ipm", builder.build());

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceGetConfigInfoStart(TraceNode curRoot) {
        // Builds the same node as traceGetSoftApConfigInfoSendStart: kind CS, cfg "2", no ver.
        TraceNode node = createTrace("getSoftApDeviceConfigInfo", "local", SpanKind.CS, curRoot);
        node.add("cfg", "2");
        resolveError("bind", node);
        return node;
    }

    public TraceNode traceGetConfigInfoResult(uSDKErrorConst code, uSDKDeviceConfigInfo deviceConfigInfo, TraceNode curRoot) {
        // code must be non-null, since getErrorId is read without a check. dId, the MAC, is
        // written only on RET_USDK_OK with config info present.
        TraceNode node = createTrace("getSoftApDeviceConfigInfo", "local", SpanKind.CR, curRoot);
        if(code == uSDKErrorConst.RET_USDK_OK && deviceConfigInfo != null) {
            node.add("dId", deviceConfigInfo.getMac());
        }
        node.add("code", String.valueOf(code.getErrorId()));
        resolveError("bind", node);
        return node;
    }

    public TraceNode traceSendConfigInfoStart(uSDKDeviceConfigInfo deviceConfigInfo, boolean valid, TraceNode curRoot) {
        // Builds the same node as traceSoftApSendStart.
        TraceNode node = createTrace("configDeviceBySoftAp", "local", SpanKind.CS, curRoot);
        node.add("ctype", valid ? "1" : "2");
        node.add("cfg", "2");
        node.add("dId", deviceConfigInfo.getMac());
        resolveError("bind", node);
        return node;
    }

    public TraceNode traceSendConfigInfoResult(int code, String deviceId, TraceNode curRoot) {
        // Same keys as traceSoftApSendResult, added in the other order.
        TraceNode node = createTrace("configDeviceBySoftAp", "local", SpanKind.CR, curRoot);
        node.add("dId", deviceId);
        node.add("code", "" + code);
        resolveError("bind", node);
        return node;
    }

    public TraceNode traceSoftApConfigResult(uSDKErrorConst code, uSDKDevice device, TraceNode curRoot) {
        TraceNode node = createTrace("configDeviceBySoftap_v2", "local", SpanKind.SS, curRoot);
        // Only this method links the node to curRoot through setRelatedSRNode; the others only
        // pass curRoot to TraceNode.createNode.
        node.setRelatedSRNode(curRoot);
        node.add("ver", VER);
        // A null code writes neither code nor dId, leaving just ver beside aId and tk.
        if(code != null) {
            node.add("code", String.valueOf(code.getErrorId()));
            if(uSDKErrorConst.RET_USDK_OK == code && device != null) {
                node.add("dId", device.getDeviceId());
                node.add("stype", device.getSecurityVersion() > -1 ? String.valueOf(device.getSecurityVersion()) : null);
            }
        }
        resolveError("bind", node);
        return node;
    }

    public TraceNode traceBindInfoRequest(String deviceId, int securityType, String token, TraceNode curRoot) {
        // stype is passed as null for a negative securityType such as -1; 0 and up are written as
        // decimal strings. A null token becomes "" inside ipm.
        TraceNode node = createTrace("getDeviceBindInfo", "local", SpanKind.SR, curRoot);
        node.add("dId", deviceId);
        node.add("stype", securityType > -1 ? String.valueOf(securityType) : null);
        node.add("ver", VER);
        JsonBuilder builder = new JsonBuilder();
        builder.put("token", token == null ? "" : token);
        node.add("ipm", builder.build());
        resolveError("bind", node);
        return node;
    }

    public TraceNode traceBindInfoSuccess(String deviceId, int securityType, TraceNode curRoot) {
        // Same operation as the request but kind CS and no code key; the failure variant uses CR
        // and adds code.
        TraceNode node = createTrace("getDeviceBindInfo", "local", SpanKind.CS, curRoot);
        node.add("stype", securityType > -1 ? String.valueOf(securityType) : null);
        node.add("dId", deviceId);

        resolveError("bind", node);
        return node;
    }

    /**
     * Kind CR with code and dId; stype follows the same negative-to-null rule.
     */
    public TraceNode traceBindInfoFailure(String deviceId, int errorCode, int securityType, TraceNode curRoot) {
        TraceNode node = createTrace("getDeviceBindInfo", "local", SpanKind.CR, curRoot);
        node.add("stype", securityType > -1 ? String.valueOf(securityType) : null);
        node.add("code", "" + errorCode);
        node.add("dId", deviceId);

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceBindInfoResult(String deviceId, int securityType, String bindInfo, int code, TraceNode curRoot) {
        // bindinfo goes inside ipm, with null written as "". code is the given int as a string.
        TraceNode node = createTrace("getDeviceBindInfo", "local", SpanKind.SS, curRoot);
        node.add("dId", deviceId);
        JsonBuilder builder = new JsonBuilder();
        builder.put("bindinfo", bindInfo == null ? "" : bindInfo);
        node.add("ipm", builder.build());
        node.add("code", String.valueOf(code));
        node.add("stype", securityType > -1 ? String.valueOf(securityType) : null);
        node.add("ver", VER);

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceBindInfoRequestRetry(String deviceId, int securityType, String token, TraceNode curRoot) {
        // Builds exactly the same node as traceBindInfoRequest; nothing in the node marks it as a
        // retry.
        TraceNode node = createTrace("getDeviceBindInfo", "local", SpanKind.SR, curRoot);
        node.add("dId", deviceId);
        node.add("stype", securityType > -1 ? String.valueOf(securityType) : null);
        node.add("ver", VER);
        JsonBuilder builder = new JsonBuilder();
        builder.put("token", token == null ? "" : token);
        node.add("ipm", builder.build());
        resolveError("bind", node);
        return node;
    }

    public TraceNode traceBindInfoSuccessRetry(String deviceId, int securityType, TraceNode curRoot) {
        // Identical to the node from traceBindInfoSuccess.
        TraceNode node = createTrace("getDeviceBindInfo", "local", SpanKind.CS, curRoot);
        node.add("stype", securityType > -1 ? String.valueOf(securityType) : null);
        node.add("dId", deviceId);

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceBindInfoFailureRetry(String deviceId, int errorCode, int securityType, TraceNode curRoot) {
        // Identical to the node from traceBindInfoFailure.
        TraceNode node = createTrace("getDeviceBindInfo", "local", SpanKind.CR, curRoot);
        node.add("stype", securityType > -1 ? String.valueOf(securityType) : null);
        node.add("code", "" + errorCode);
        node.add("dId", deviceId);

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceBindInfoResultRetry(String deviceId, int securityType, String bindInfo, int code, TraceNode curRoot) {
        // Identical to the node from traceBindInfoResult.
        TraceNode node = createTrace("getDeviceBindInfo", "local", SpanKind.SS, curRoot);
        node.add("dId", deviceId);
        JsonBuilder builder = new JsonBuilder();
        builder.put("bindinfo", bindInfo == null ? "" : bindInfo);
        node.add("ipm", builder.build());
        node.add("code", String.valueOf(code));
        node.add("stype", securityType > -1 ? String.valueOf(securityType) : null);
        node.add("ver", VER);

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceBindStart(String deviceId, String deviceName, long timeout, TraceNode curRoot) {
        TraceNode node = createTrace("bindDevice_v2", "local", SpanKind.SR, curRoot);
        node.add("ver", VER);
        node.add("dId", deviceId);
        JsonBuilder builder = new JsonBuilder();
        // clientid is read from SessionService at call time, and timeout goes into ipm as a long.
        builder.put("clientid", SessionService.getInstance().getClientId());
        builder.put("dname", deviceName == null ? "" : deviceName);
        builder.put("timeout", timeout);
        node.add("ipm", builder.build());
        resolveError("bind", node);
        return node;
    }

    public TraceNode traceBindRequestStart(String deviceId, TraceNode curRoot) {
        // Location is "http" and the operation name is the request's endpoint, unlike the "local"
        // operations elsewhere. Kind CS here pairs with the CR node below.
        TraceNode node = createTrace("https://cloud.example/uds/v1/protected/bindDevice", "http", SpanKind.CS, curRoot);
        node.add("dId", deviceId);

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceBindRequestResult(String deviceId, String errorCode, TraceNode curRoot) {
        TraceNode node = createTrace("https://cloud.example/uds/v1/protected/bindDevice", "http", SpanKind.CR, curRoot);
        // errorCode arrives as a String and is written unchanged, so a null goes straight to add.
        node.add("code", errorCode);
        node.add("dId", deviceId);

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceBindResult(String deviceId, int code, TraceNode curRoot) {
        // Final bind node: code as given plus dId, with ver like the SR node from traceBindStart.
        TraceNode node = createTrace("bindDevice_v2", "local", SpanKind.SS, curRoot);
        node.add("ver", VER);
        node.add("code", String.valueOf(code));
        node.add("dId", deviceId);

        resolveError("bind", node);
        return node;
    }

    public TraceNode traceNoPasswordStart(String ssidMac, String typeId, int timeout, TraceNode curRoot) {
        // ctype is fixed at "2" and cfg at "1". dId is the ssidMac argument, and a null typeId
        // becomes "" in ipm.
        TraceNode node = createTrace("configDeviceByNoPassword", "local", SpanKind.SR, curRoot);
        node.add("ctype", "2");
        node.add("cfg", "1");
        node.add("dId", ssidMac);
        node.add("ver", VER);
        JsonBuilder builder = new JsonBuilder();
        builder.put("typeid", typeId == null ? "" : typeId);
        builder.put("timeout", timeout);
        node.add("ipm", builder.build());
        resolveError("bind", node);
        return node;
    }

    public TraceNode traceNoPasswordResult(APSmartConfigResult result, TraceNode curRoot) {
        TraceNode node = createTrace("configDeviceByNoPassword", "local", SpanKind.SS, curRoot);
        node.add("ver", VER);
        // As in traceSmartLinkResult, but stype comes from the device's security version rather
        // than a parameter.
        if (result != null && result.getResultError() != null) {
            node.add("code", String.valueOf(result.getResultError().getErrorId()));
            if (result.getResultError() == uSDKErrorConst.RET_USDK_OK && result.getDevice() != null) {
                node.add("dId", result.getDevice().getDeviceId());
                node.add("stype", result.getDevice().getSecurityVersion() > -1 ? String.valueOf(result.getDevice().getSecurityVersion()) : null);
                node.add("scm", result.getScm());
            }
        }

        resolveError("bind", node);
        return node;
    }

    private TraceNode createTrace(String operation, String location, SpanKind kind, TraceNode root) {
        // Every node gets the session's app id as aId and its token as tk at creation, before any
        // flow-specific keys.
        TraceNode node = TraceNode.createNode(operation, location, kind, root);
        node.add("aId", SessionService.getInstance().getAppId());
        node.add("tk", SessionService.getInstance().getToken());
        return node;
    }

    private String joinList(List<String> list) {

        // Returns "" when CollectionUtil.isEmpty reports the list empty. Otherwise it joins a copy
        // with commas and no trailing separator: [a] gives "a", and [a, b, c] gives "a,b,c".
        if (CollectionUtil.isEmpty(list)) return "";

        List<String> typeIDList = new ArrayList<>(list);
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < typeIDList.size(); i++) {

            if (i == typeIDList.size() - 1) {
                builder.append(typeIDList.get(i));
            } else {
                builder.append(typeIDList.get(i)).append(",");
            }
        }

        return builder.toString();
    }

    /**
     * The JVM initializes this class, and so the instance, once, on first access from getInstance.
     */
    private static class Holder {
        private static DeviceTraceFactory instance = new DeviceTraceFactory();
    }
}
