package com.galdarix.library.json;

/**
 * Replacement for the library's JSON builder: collects keys and builds the JSON text.
 */
public class JsonBuilder {

    private final JsonObject object = new JsonObject();

    public JsonBuilder put(String key, String value) {
        object.put(key, value);
        return this;
    }

    public JsonBuilder put(String key, int value) {
        object.put(key, value);
        return this;
    }

    public JsonBuilder put(String key, long value) {
        object.put(key, value);
        return this;
    }

    public String build() {
        return object.toJsonString();
    }
}
