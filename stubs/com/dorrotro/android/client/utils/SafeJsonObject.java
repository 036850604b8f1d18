package com.dorrotro.android.client.utils;

import com.google.gson.JsonObject;

/**
 * Written for the SDK core that the tree lacks: a JSON object field that SafeJsonObjectAdapter
 * reads only from a JSON object (never from an array, primitive or null).
 */
public class SafeJsonObject {

    private final JsonObject jsonObject;

    public SafeJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return String.valueOf(jsonObject);
    }
}
