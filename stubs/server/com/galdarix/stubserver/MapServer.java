package com.galdarix.stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Replacement for the robot map server (socket.io) that RobotMapSocketService talks to: a client
 * sends "online" {deviceId, client} to follow a device and "full" deviceId to get the whole path so
 * far; the server sends "full", then each new point as "location", and "reset" when a new run starts.
 * The points ({x, y} or {x, y, status}) come from the source it is handed: a device's path so far
 * (e.g. Robot::getPath), and push() of each new point as the robot moves.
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

    /** A new point of a device's path: sent to the clients following it, after a reset when it starts a new path. */
    public void push(String deviceId, int[] point) {
        if (path.apply(deviceId).size() <= 1) {
            reset(deviceId);
        }
        started.putIfAbsent(deviceId, System.currentTimeMillis());
        server.getRoomOperations(deviceId).sendEvent("location", Backend.points(Collections.singletonList(point)));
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
