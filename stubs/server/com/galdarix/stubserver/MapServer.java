package com.galdarix.stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Replacement for the robot map server (socket.io) that RobotMapSocketService talks to: a client
 * sends "online" {deviceId, client} to follow a device and "full" deviceId to get the whole path so
 * far; the server sends "full", then each new point as "location", and "reset" when a new run starts.
 * The points come from the source it is handed: a device's path so far (e.g. Robot::getPath), and
 * push() of each new point as the robot moves. A point is {x, y, status} (0 cleaned, 1 the robot,
 * 254 an obstacle), or {x, y}: the last of a list is then the robot's own cell, the others cleaned.
 */
public class MapServer {

    private final Function<String, List<int[]>> path;
    private final Map<String, Long> started = new ConcurrentHashMap<>();
    private SocketIOServer server;

    public MapServer(Function<String, List<int[]>> path) {
        this.path = path;
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("online", Map.class, (client, data, ack) -> client.joinRoom(String.valueOf(data.get("deviceId"))));
        server.addEventListener("full", String.class, (client, deviceId, ack) -> client.sendEvent("full", full(deviceId)));
        server.start();
        return port;
    }

    public void stop() {
        server.stop();
    }

    /**
     * A new point of a device's path: sent to the clients following it with the cell the robot left as
     * cleaned, after a reset when it starts a new path.
     */
    public void push(String deviceId, int[] point) {
        List<int[]> sofar = path.apply(deviceId);
        if (sofar.size() <= 1) {
            reset(deviceId);
        }
        started.putIfAbsent(deviceId, System.currentTimeMillis());
        List<int[]> points = new ArrayList<>();
        if (sofar.size() > 1) {
            int[] left = sofar.get(sofar.size() - 2);
            points.add(new int[]{left[0], left[1], 0});
        }
        points.add(point);
        server.getRoomOperations(deviceId).sendEvent("location", Backend.points(points));
    }

    /** A device starts a new run: its followers clear the map and the run's clock restarts. */
    private void reset(String deviceId) {
        started.put(deviceId, System.currentTimeMillis());
        server.getRoomOperations(deviceId).sendEvent("reset");
    }

    /** The "full" answer: the path so far and the seconds since the run started. */
    private Map<String, Object> full(String deviceId) {
        long now = System.currentTimeMillis();
        long start = started.getOrDefault(deviceId, now);
        return J.obj("_class", "map", "_id", deviceId + "-" + start, "cleanCode", deviceId + "-" + start, "deviceId", deviceId,
                "poseId", "", "startTime", String.valueOf(start), "endTime", "", "cleanTime", (now - start) / 1000f,
                "status", "1", "updateTime", String.valueOf(now), "location", Backend.points(path.apply(deviceId)));
    }
}
