/*
 * Keeps one socket.io connection to the robot map server and turns its events into EventBus posts
 * for the map screens. onStartCommand creates and wires the socket only while the static socket is
 * null, so repeated starts reuse the live connection. onDestroy removes the listeners, disconnects
 * and clears the socket, so the next start builds a fresh one. On connect it announces the current
 * device, posts a reset and asks for the full map. The "full" reply and later "location" pushes
 * are parsed with Gson into MapPoint lists. Bound clients reach the same instance through
 * SocketBinder.
 */
package com.galdarix.tatahome.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.entity.FullMapEntity;
import com.galdarix.tatahome.entity.MapPoint;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.event.MapPointEvent;
import com.galdarix.tatahome.event.MapResetEvent;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.UserInfoManager;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RobotMapSocketService extends Service {

    private SocketBinder socketBinder = new SocketBinder();

    /**
     * Static, so the connection outlives a single service instance and the null check in
     * onStartCommand can tell whether one is already open.
     */
    private static Socket socket;
    /**
     * Taken once when the service object is built; emitOnline and emitFull read the current device
     * from it each time they run.
     */
    private UserAccount userAccount = BaseApplication.getInstance().getUserAccount();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return socketBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.d(" socket service onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.d(" socket service onStartCommand()");
        // An earlier start already wired and connected the socket, so nothing is rebuilt; this
        // happens, for example, when UAccountService calls startService again on a later attribute
        // change.
        if (socket != null) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            // The map server address can be overridden through a system property; otherwise the
            // built-in default is used.
            socket = IO.socket(System.getProperty("tatahome.mapUrl", "http://203.0.113.10:12580"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                L.d(" socket service connect ");
                // Order matters: the server is first told which device and client this is, the map
                // is cleared with a zero clean time, and only then is the full map requested, so
                // the reply lands on an empty map.
                emitOnline();
                EventBus.getDefault().post(new MapResetEvent(0));
                emitFull();
            }
        }).on("location", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args == null) {
                    return;
                }
                if (args[0] == null) {
                    L.d(" socket location emitter listener : null");
                    return;
                }
                L.d(" socket location emitter listener : " + args[0].toString());
                try {
                    // The payload is a JSON array of points, and a TypeToken keeps the generic
                    // List<MapPoint> type for Gson; malformed JSON throws and is only logged, so
                    // no event is posted.
                    Type listType = new TypeToken<List<MapPoint>>() {}.getType();
                    List<MapPoint> location = new Gson().fromJson(args[0].toString(), listType);
                    L.d("jdoe:location.size" + location.size());
                    EventBus.getDefault().post(new MapPointEvent(location, MapPointEvent.LOCATION));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).on("full", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args == null) {
                    return;
                }
                if (args[0] == null) {
                    L.d(" socket full emitter listener : null");
                    return;
                }
                L.d(" socket full emitter listener : " + args[0].toString());
                try {
                    FullMapEntity entity = new Gson().fromJson(args[0].toString(), FullMapEntity.class);
                    EventBus.getDefault().post(new MapPointEvent(entity.getLocation(), MapPointEvent.FULL));
                    // The points event goes out first, then a reset carrying the clean time
                    // narrowed to int by the cast.
                    EventBus.getDefault().post(new MapResetEvent((int) entity.getCleanTime()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).on("reset", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // A server-requested reset carries zero, the same value the connect handler uses.
                EventBus.getDefault().post(new MapResetEvent(0));
            }
        }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                L.d(" socket service disconnect ");
            }
        });
        socket.connect();
        return super.onStartCommand(intent, flags, startId);
    }

    public void emitOnline() {
        // Without a current device there is no id to announce, so nothing is sent.
        if (userAccount.getCurrentDevice() == null) {
            return;
        }
        try {
            String onlineJson = String.format(Locale.CHINA, "{\"deviceId\":\"%s\",\"client\":\"%s\"}", userAccount.getCurrentDevice().getDeviceId(), UserInfoManager.getTel());
            // Parsing the formatted string into a JSONObject makes the payload go out as an
            // object; a parse failure is caught and logged, so no online event is sent.
            socket.emit("online", new JSONObject(onlineJson));
            L.d(" socket emitter online : " + onlineJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void emitFull() {
        if (userAccount.getCurrentDevice() == null) {
            return;
        }
        // Sends the bare device id string; the server's answer is handled by the "full" listener
        // registered in onStartCommand.
        socket.emit("full", userAccount.getCurrentDevice().getDeviceId());
        L.d(" socket emitter full ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d(" socket service onDestroy()");
        if (socket != null) {
            // off() removes every listener first, so no event reaches EventBus during or after the
            // disconnect.
            socket.off();
            socket.disconnect();
            socket = null;
        }
    }

    /**
     * Handed out by onBind so a bound client can call emitOnline and emitFull on this instance.
     */
    public class SocketBinder extends Binder {
        public RobotMapSocketService getService() {
            return RobotMapSocketService.this;
        }
    }
}
