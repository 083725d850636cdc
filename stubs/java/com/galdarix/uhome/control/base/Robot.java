package com.galdarix.uhome.control.base;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Plain stand-in for the robot vacuum that the device cloud commands: one in-process robot per
 * device id. It keeps its attributes, applies writes with the state changes the app expects,
 * moves and drains or charges its battery once a second, reports changes to its listeners on the
 * main thread and keeps the path it cleans for the map server.
 * <p>
 * Attributes (the function names of the device list's functionConfig) and values:
 * onOffStatus 1 on / 0 off; workCommand 1 start, 2 pause, 0 stop, 3 dock; workState (read only)
 * 1 cleaning, 2 standby, 3 paused, 4 charging, 5 fault; workMode 1 to 6; suction 1 to 3;
 * waterLevel 1 to 3; direction 1 forward, 2 back, 3 left, 4 right, 0 stop; voice 1 on / 0 off;
 * batteryLevel (read only) 0 to 100. An empty battery while cleaning raises the alarm batteryLow.
 */
public class Robot {

    /** Reports of a robot, on the main thread. */
    public interface Listener {
        void onAttributeChange(Map<String, String> changed);

        void onAlarm(String alarm);
    }

    /** New points of a robot's path, on the robot clock's thread. */
    public interface PathListener {
        void onPoint(String deviceId, int x, int y);
    }

    /** The type id (uplusId) robots report. */
    public static final String TYPE_ID = "0000000000000000000000000000A0C1";

    private static final Map<String, String[]> VALUES = new HashMap<>();
    private static final String[] LEVELS = {"1", "2", "3"};

    static {
        VALUES.put("onOffStatus", new String[]{"0", "1"});
        VALUES.put("workCommand", new String[]{"0", "1", "2", "3"});
        VALUES.put("workMode", new String[]{"1", "2", "3", "4", "5", "6"});
        VALUES.put("suction", LEVELS);
        VALUES.put("waterLevel", LEVELS);
        VALUES.put("direction", new String[]{"0", "1", "2", "3", "4"});
        VALUES.put("voice", new String[]{"0", "1"});
    }

    private static final Map<String, Robot> ROBOTS = new ConcurrentHashMap<>();
    private static final List<PathListener> PATH_LISTENERS = new CopyOnWriteArrayList<>();
    private static final Random RANDOM = new Random();
    private static final int DOCK_X = 40, DOCK_Y = 70;
    private static ScheduledExecutorService clock;

    private final String deviceId;
    private final Map<String, String> attributes = new HashMap<>();
    private final List<int[]> path = new ArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int x = DOCK_X, y = DOCK_Y, step, ticks;

    private Robot(String deviceId) {
        this.deviceId = deviceId;
        String[] initial = {"onOffStatus", "1", "workCommand", "0", "workState", "2", "workMode", "1",
                "suction", "2", "waterLevel", "2", "direction", "0", "voice", "1", "batteryLevel", "100"};
        for (int i = 0; i < initial.length; i += 2) {
            attributes.put(initial[i], initial[i + 1]);
        }
    }

    /** The robot of the device id, made when first asked for. */
    public static synchronized Robot get(String deviceId) {
        Robot robot = ROBOTS.get(deviceId);
        if (robot == null) {
            robot = new Robot(deviceId);
            ROBOTS.put(deviceId, robot);
            if (clock == null) {
                clock = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "robot-clock");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
                clock.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        for (Robot each : ROBOTS.values()) {
                            try {
                                each.tick();
                            } catch (RuntimeException e) {
                                // a failing path listener must not stop the clock
                                e.printStackTrace();
                            }
                        }
                    }
                }, 1, 1, TimeUnit.SECONDS);
            }
        }
        return robot;
    }

    /** A robot with a new device id (twelve hex digits), as a robot waiting for Wi-Fi setup. */
    public static Robot create() {
        return get(String.format("%012X", RANDOM.nextLong() & 0xFFFFFFFFFFFFL));
    }

    /** The points the robot has cleaned since its last start from standby, charging or fault. */
    public static List<int[]> getPath(String deviceId) {
        Robot robot = ROBOTS.get(deviceId);
        if (robot == null) {
            return new ArrayList<>();
        }
        synchronized (robot) {
            return new ArrayList<>(robot.path);
        }
    }

    public static void addPathListener(PathListener listener) {
        PATH_LISTENERS.add(listener);
    }

    public static void removePathListener(PathListener listener) {
        PATH_LISTENERS.remove(listener);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public synchronized Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    /** The key the robot gives the user of the token for binding it. */
    public String bindKey(String token) {
        return UUID.nameUUIDFromBytes((deviceId + token).getBytes()).toString().replace("-", "");
    }

    /**
     * Applies the writes together and reports what changed; false, with nothing applied, when a
     * name is unknown or read only or a value is not one of its values.
     */
    public boolean write(Map<String, String> writes) {
        Map<String, String> changed = new HashMap<>();
        synchronized (this) {
            for (Map.Entry<String, String> write : writes.entrySet()) {
                String[] values = VALUES.get(write.getKey());
                if (values == null || !Arrays.asList(values).contains(write.getValue())) {
                    return false;
                }
            }
            for (Map.Entry<String, String> write : writes.entrySet()) {
                set(write.getKey(), write.getValue(), changed);
                apply(write.getKey(), write.getValue(), changed);
            }
        }
        report(changed, null);
        return true;
    }

    private void apply(String name, String value, Map<String, String> changed) {
        String state = attributes.get("workState");
        if ("onOffStatus".equals(name) && "0".equals(value) && !"4".equals(state)) {
            set("workState", "2", changed);
        } else if ("workCommand".equals(name)) {
            if ("1".equals(value) && !"1".equals(state)) {
                if (!"3".equals(state)) {
                    // a new run: a fresh path from where the robot stands
                    path.clear();
                    step = 0;
                }
                set("workState", "1", changed);
            } else if ("2".equals(value) && "1".equals(state)) {
                set("workState", "3", changed);
            } else if ("0".equals(value) && ("1".equals(state) || "3".equals(state))) {
                set("workState", "2", changed);
            } else if ("3".equals(value)) {
                x = DOCK_X;
                y = DOCK_Y;
                set("workState", "4", changed);
            }
        } else if ("direction".equals(name) && !"0".equals(value)) {
            int d = Integer.parseInt(value);
            move(x + (d == 3 ? -1 : d == 4 ? 1 : 0), y + (d == 1 ? -1 : d == 2 ? 1 : 0));
        }
    }

    private void set(String name, String value, Map<String, String> changed) {
        if (!value.equals(attributes.put(name, value))) {
            changed.put(name, value);
        }
    }

    private void move(int newX, int newY) {
        x = Math.max(0, Math.min(80, newX));
        y = Math.max(0, Math.min(80, newY));
        path.add(new int[]{x, y});
        for (PathListener listener : PATH_LISTENERS) {
            listener.onPoint(deviceId, x, y);
        }
    }

    /** One second: a cleaning robot moves a cell along its rows and drains, a docked one charges. */
    private void tick() {
        Map<String, String> changed = new HashMap<>();
        String alarm = null;
        synchronized (this) {
            String state = attributes.get("workState");
            int battery = Integer.parseInt(attributes.get("batteryLevel"));
            ticks++;
            if ("1".equals(state)) {
                // rows of 41 cells over the room from (20, 20) to (60, 60), back and forth
                int row = (step / 41) % 41, col = step % 41;
                move(20 + (row % 2 == 0 ? col : 40 - col), 20 + row);
                step++;
                if (ticks % 5 == 0) {
                    battery--;
                }
                if (battery <= 0) {
                    battery = 0;
                    set("workState", "5", changed);
                    alarm = "batteryLow";
                }
            } else if ("4".equals(state) && battery < 100) {
                battery++;
            }
            set("batteryLevel", String.valueOf(battery), changed);
        }
        report(changed, alarm);
    }

    private void report(final Map<String, String> changed, final String alarm) {
        if (changed.isEmpty() && alarm == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    if (!changed.isEmpty()) {
                        listener.onAttributeChange(changed);
                    }
                    if (alarm != null) {
                        listener.onAlarm(alarm);
                    }
                }
            }
        });
    }
}
