package com.galdarix.library.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the library's JSON object: a thin wrapper of org.json.JSONObject.
 */
public class JsonObject {

    final JSONObject json;

    public JsonObject() {
        this(new JSONObject());
    }

    JsonObject(JSONObject json) {
        this.json = json;
    }

    public JsonObject put(String key, String value) {
        return putValue(key, value);
    }

    public JsonObject put(String key, int value) {
        return putValue(key, value);
    }

    public JsonObject put(String key, long value) {
        return putValue(key, value);
    }

    public JsonObject put(String key, JsonObject value) {
        return putValue(key, value == null ? null : value.json);
    }

    public JsonObject put(String key, JsonArray value) {
        return putValue(key, value == null ? null : value.json);
    }

    private JsonObject putValue(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public String toJsonString() {
        return json.toString();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
