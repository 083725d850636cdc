package com.galdarix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the backend replacement: JSON and paging helpers, and the error an answer carries. */
final class J {

    private J() {
    }

    /** An error answer: resCode and resMsg. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String code, String msg) {
        return new Fail(code, msg);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The first of the keys present as a non-null value, as text; "" if none. */
    static String str(JsonObject b, String... keys) {
        for (String k : keys) {
            JsonElement e = b.get(k);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return "";
    }

    static int num(JsonObject b, String key, int def) {
        String s = str(b, key);
        return s.isEmpty() ? def : (int) Double.parseDouble(s);
    }

    static Integer optNum(JsonObject b, String key) {
        String s = str(b, key);
        return s.isEmpty() ? null : (int) Double.parseDouble(s);
    }

    static boolean flag(JsonObject b, String key) {
        return Boolean.parseBoolean(str(b, key));
    }

    /** One page of a list; rows <= 0 means all, page is 1-based (0 counts as 1). */
    static <T> List<T> page(List<T> all, JsonObject b) {
        int rows = num(b, "rows", 0);
        if (rows <= 0) {
            return all;
        }
        int from = Math.min(all.size(), (Math.max(1, num(b, "page", 1)) - 1) * rows);
        return all.subList(from, Math.min(all.size(), from + rows));
    }

    static int pages(int total, JsonObject b) {
        int rows = num(b, "rows", 0);
        return rows <= 0 ? (total > 0 ? 1 : 0) : (total + rows - 1) / rows;
    }
}
