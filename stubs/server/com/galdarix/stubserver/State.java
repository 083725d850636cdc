package com.galdarix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/**
 * Part of the backend replacement: the records the server keeps (users, points ledger, addresses,
 * orders, devices with members, appointments and part resets, cleaning records, messages) and the
 * seed data (goods, products, message types, rules) from seed.json.
 */
class State {

    static final Gson GSON = new Gson();

    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Clean> cleans = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1000;

    /** Reads seed.json, with its image and page links made absolute to the server's base URL. */
    State(String base) {
        Scanner in = new Scanner(new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).useDelimiter("\\A");
        seed = GSON.fromJson(in.next().replace("{base}", base), Seed.class);
        messages.addAll(seed.messages);
        for (Message m : messages) {
            m.code = next();
        }
    }

    String next() {
        return String.valueOf(++seq);
    }

    static class Seed {
        int dailyCap;
        int integralScale;
        List<Task> tasks;
        List<Grade> grades;
        List<Good> goods;
        List<Product> products;
        List<MsgType> messageTypes;
        List<Message> messages;
        List<JsonObject> hobbys;
        List<String> news;
        JsonArray banner;
        JsonObject bottomImg, splash, callbackTypes, appVersion, gongGao;
    }

    static class Task {
        String key, name;
        int minutes, integral;
    }

    static class Grade {
        String name;
        int min;
    }

    static class MsgType {
        String key, name;
    }

    static class Good {
        String id, goodsName, goodsImg, goodsPrice, goodsStoreUrl, goodsClassName, partCode;
        int goodsIntegral;
    }

    static class Product {
        String code, productIn, productName, productBrand, productModel, guideText, guideImage, thumbnail, wifiType, softwareType;
        List<String> partCodes;
        List<Part> parts;
        JsonObject functionConfig;
        JsonArray alarmConfig;
    }

    static class Part {
        String code, partName, partImg, mallLink, partsCatagoryCode, remark;
        int partLife, normal, medium, warning;
    }

    static class User {
        String id, tel, nickName, avatar = "", birthday = "", bloodType = "", province = "", city = "", area = "", hobby = "";
        final List<Entry> ledger = new ArrayList<>();
        final Set<String> done = new HashSet<>();
        final Set<String> read = new HashSet<>();
        final List<Address> addresses = new ArrayList<>();
    }

    /** One row of the points ledger: earned (positive) or spent (negative). */
    static class Entry {
        final long time;
        final String type, description;
        final int point;

        Entry(long time, String type, String description, int point) {
            this.time = time;
            this.type = type;
            this.description = description;
            this.point = point;
        }
    }

    static class Address {
        String code, name, phone, areaInfo, address;
        Integer provinceId, cityId, areaId;
        boolean isDefault;
    }

    static class Order {
        String orderId, userId, goodsId, goodsName, goodsImg, goodsPrice, address, recipients, phone, productCode, status = "1";
        int unitPrice, count, totalPrice;
        long createTime;
    }

    static class Device {
        String code, productCode, nickName, pendingKey;
        long createDate;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<Reserve> reserves = new ArrayList<>();
        final Map<String, Long> partReset = new HashMap<>();
    }

    static class Member {
        final int level;
        final long since;

        Member(int level, long since) {
            this.level = level;
            this.since = since;
        }
    }

    /** A cleaning appointment; its fields are the JSON keys the app reads. */
    static class Reserve {
        String code, equipmentCode;
        int reserveTime;
        boolean open = true, monday, tuesday, wednesday, thursday, friday, saturday, sunday, once, repeated;
    }

    static class Clean {
        String code, deviceId;
        long startTime;
        int cleanTime, cleanEnemy;
        List<int[]> path;
        List<String> users;
    }

    /** A message; to == null sends it to every user. */
    static class Message {
        String code, type, title, content, to, msgStatusForApp, beSharedMan, beSharedManName, deviceId, deviceName, thumbnail;
        long createTime;
    }

    Product product(String code) {
        for (Product p : seed.products) {
            if (p.code.equals(code)) {
                return p;
            }
        }
        return null;
    }

    Good good(String id) {
        for (Good g : seed.goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    int balance(User u) {
        int sum = 0;
        for (Entry e : u.ledger) {
            sum += e.point;
        }
        return sum;
    }

    /** Grade from all points ever earned. */
    String grade(User u) {
        int earned = 0;
        for (Entry e : u.ledger) {
            earned += Math.max(0, e.point);
        }
        String name = "";
        for (Grade g : seed.grades) {
            if (earned >= g.min) {
                name = g.name;
            }
        }
        return name;
    }

    /** Marks a daily task done and books its points, within the daily cap. False if already done today. */
    boolean earn(User u, Task t, long now) {
        if (!u.done.add(day(now) + "|" + t.key)) {
            return false;
        }
        int today = 0;
        for (Entry e : u.ledger) {
            if (e.point > 0 && day(e.time).equals(day(now))) {
                today += e.point;
            }
        }
        int point = Math.min(t.integral, seed.dailyCap - today);
        if (point > 0) {
            u.ledger.add(new Entry(now, t.name, t.name, point));
        }
        return true;
    }

    /** Cleaning minutes and cleaned cells per user since a time, sorted into a ranking. */
    List<Map<String, Object>> ranking(long since) {
        Map<String, int[]> sums = new HashMap<>();
        for (Clean c : cleans) {
            if (c.startTime >= since) {
                for (String id : c.users) {
                    int[] s = sums.computeIfAbsent(id, k -> new int[2]);
                    s[0] += c.cleanTime;
                    s[1] += c.cleanEnemy;
                }
            }
        }
        List<Map.Entry<String, int[]>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> a.getValue()[0] != b.getValue()[0] ? b.getValue()[0] - a.getValue()[0] : b.getValue()[1] - a.getValue()[1]);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : list) {
            User u = users.get(e.getKey());
            rows.add(J.obj("rank", rows.size() + 1, "userId", u.id, "nickName", u.nickName, "avatar", u.avatar,
                    "cleanTime", e.getValue()[0], "score", e.getValue()[1]));
        }
        return rows;
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static long startOf(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static LocalDate monday() {
        return LocalDate.now().with(DayOfWeek.MONDAY);
    }

    static JsonElement tree(Object o) {
        return GSON.toJsonTree(o);
    }
}
