package com.galdarix.uhome.base.transport;

import android.os.Handler;
import android.os.HandlerThread;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.json.JsonUtil;
import com.galdarix.uhome.base.json.BasicNotify;
import com.galdarix.uhome.base.json.BasicResp;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement for the SDK's package receiver. A native module delivers each package as JSON text
 * {"<message name>": {fields}}; the receiver reads it, on its own thread and in order, into the
 * class registered for that name and hands a response to RequestSender, a notification to its
 * handler.
 */
public class PackageReceiver {

    private static final PackageReceiver INSTANCE = new PackageReceiver("PackageReceiver");

    private static final Map<String, Class<?>> TYPES = new ConcurrentHashMap<>();

    private final Handler handler;

    protected PackageReceiver(String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static PackageReceiver getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the class (a BasicResp or a BasicNotify) that packages named name are read into.
     */
    public static void register(String name, Class<?> type) {
        TYPES.put(name, type);
    }

    public Handler getHandler() {
        return handler;
    }

    public void receive(final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handle(json);
            }
        });
    }

    /**
     * A package that is not JSON, has an unknown name or fails a field's check is logged and
     * dropped.
     */
    private void handle(String json) {
        try {
            JSONObject pkg = new JSONObject(json);
            String name = pkg.keys().next();
            Class<?> type = TYPES.get(name);
            if (type == null) {
                Logger.warn("drop package of unknown type <%s>", name);
                return;
            }
            Object message = JsonUtil.fromJson(pkg.getJSONObject(name).toString(), type);
            if (message instanceof BasicResp) {
                RequestSender.getInstance().onResponse((BasicResp) message);
            } else if (message instanceof BasicNotify) {
                ((BasicNotify) message).dispatch();
            }
        } catch (Exception e) {
            Logger.error("drop package <%s>: %s", json, e);
        }
    }
}
