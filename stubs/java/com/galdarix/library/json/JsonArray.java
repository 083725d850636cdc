package com.galdarix.library.json;

import org.json.JSONArray;

/**
 * Replacement for the library's JSON array: a thin wrapper of org.json.JSONArray.
 */
public class JsonArray {

    final JSONArray json = new JSONArray();

    public JsonArray add(JsonObject value) {
        json.put(value.json);
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
