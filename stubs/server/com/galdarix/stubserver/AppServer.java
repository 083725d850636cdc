package com.galdarix.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Replacement for the app's backend and the device cloud: a loopback HTTP server that answers the
 * app's POSTs to /app/... (dispatched on the transactionType header), the avatar upload, the version
 * check, the device cloud's queryList/bindDevice/unbindDevice, and serves uploaded files, seed
 * images and device QR codes. All answers are computed from the kept state.
 */
public class AppServer {

    private HttpServer http;
    private Backend backend;

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend = new Backend("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Points the app's address settings at this server's port and the map server's port on loopback. */
    public static void useLocal(int port, int mapPort) {
        String base = "http://127.0.0.1:" + port;
        System.setProperty("tatahome.apiUrl", base + "/");
        System.setProperty("tatahome.apiTestUrl", base + "/app/");
        System.setProperty("tatahome.openApiUrl", base);
        System.setProperty("tatahome.udsUrl", base);
        System.setProperty("tatahome.gatewayHost", "127.0.0.1");
        System.setProperty("tatahome.mapUrl", "http://127.0.0.1:" + mapPort);
    }

    /** A device's finished cleaning run: start time, minutes, and its path as {x, y, status} points. */
    public void recordClean(String deviceId, long startTime, int minutes, List<int[]> path) {
        backend.recordClean(deviceId, startTime, minutes, path);
    }

    /** The newest app version the version check answers with. */
    public void setAppVersion(int versionCode, String versionName, String updateContent, boolean forceUpdate) {
        backend.setAppVersion(versionCode, versionName, updateContent, forceUpdate);
    }

    /** The main screen's announcement (03004); an empty image means none. */
    public void setGongGao(String imageUrl, String linkUrl) {
        backend.setGongGao(imageUrl, linkUrl);
    }

    /** Whether the user of this phone holds a sign-in (an access token) here. */
    public boolean signedIn(String tel) {
        return backend.signedIn(tel);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = read(ex.getRequestBody());
        try {
            if (path.startsWith("/files/") || path.startsWith("/qr/")) {
                String name = path.substring(path.indexOf('/', 1) + 1);
                byte[] file = path.startsWith("/qr/") ? qr(name) : backend.file(name);
                if (file == null && name.endsWith(".html")) {
                    send(ex, ("<html><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                } else {
                    send(ex, file != null ? file : picture(name), "image/png");
                }
                return;
            }
            Object out;
            if (path.contains("/admin/manager/appversions")) {
                out = backend.version();
            } else if (path.startsWith("/openapi/") || path.startsWith("/uds/")) {
                out = backend.cloud(path, header(ex, "accessToken"), header(ex, "uId"), json(in));
            } else if (path.endsWith("/avatar/upload")) {
                out = backend.answer(() -> backend.upload(part(in, header(ex, "Content-Type"))));
            } else {
                out = backend.call(header(ex, "transactionType"), header(ex, "uId"), header(ex, "tel"), json(in));
            }
            send(ex, State.GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException | WriterException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static JsonObject json(byte[] in) {
        String s = new String(in, StandardCharsets.UTF_8).trim();
        return s.startsWith("{") ? new JsonParser().parse(s).getAsJsonObject() : new JsonObject();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The content of the first part of a multipart body. */
    private static byte[] part(byte[] body, String contentType) {
        byte[] boundary = ("\r\n--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) + 4;
        int end = indexOf(body, boundary, start);
        if (start < 4 || end < 0) {
            throw J.fail("30001", "上传文件有误");
        }
        return Arrays.copyOfRange(body, start, end);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        for (int i = from; i <= data.length - what.length; i++) {
            int j = 0;
            while (j < what.length && data[i + j] == what[j]) {
                j++;
            }
            if (j == what.length) {
                return i;
            }
        }
        return -1;
    }

    /** A device's QR code: its id, which the app's scanner sends back when asking for a share. */
    private static byte[] qr(String text) throws WriterException, IOException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return png(img);
    }

    /** A plain picture for a seed image, coloured by its name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(name.hashCode() | 0x404040));
        g.fillRect(0, 0, 120, 120);
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
