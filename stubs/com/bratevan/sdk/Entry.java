// Replacement for the content-delivery SDK's entry: one published content item as JSON.
package com.bratevan.sdk;

import org.json.JSONObject;

public class Entry {
    private final JSONObject json;

    Entry(JSONObject json) {
        this.json = json;
    }

    public String getUid() {
        return json.optString("uid", null);
    }

    public JSONObject toJSON() {
        return json;
    }
}
