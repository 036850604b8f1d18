/*
 * Turns a JSON array of pending authentications into PendingAuth objects, one per element and in
 * array order. parsePendingAuths hands each element to addParsedAuth. That method requires rawData
 * and remainingTimeMillis, and fills title, statusCode and deviceInfo only when the optional
 * "transaction" or "push" objects are present.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PendingAuth {
    public String statusCode;
    public String deviceInfo;
    public String title;
    /**
     * rawData is handed back to the receiver on approve or reject, and remainingTime holds
     * milliseconds as text that the list adapter parses.
     */
    public final String rawData;
    public final String remainingTime;

    public PendingAuth(String rawData, String remainingTime) {
        this.rawData = rawData;
        this.remainingTime = remainingTime;
    }

    private static void addParsedAuth(List<PendingAuth> out, JsonElement el) {
        JsonObject authJson = el.getAsJsonObject();
        // If either key is absent, get returns null and getAsString throws, so the whole parse
        // fails instead of skipping the element.
        PendingAuth pendingAuth = new PendingAuth(authJson.get("rawData").getAsString(), authJson.get("remainingTimeMillis").getAsString());

        if (authJson.has("transaction")) {
            String encodedTitle = authJson.getAsJsonObject("transaction").get("text").getAsString();
            // The transaction text arrives URL-safe Base64 encoded, and the decoded bytes become a
            // String in the platform default charset.
            pendingAuth.title = new String(Base64.decode(encodedTitle, Base64.URL_SAFE));
        }
        if (authJson.has("push")) {
            pendingAuth.statusCode = authJson.getAsJsonObject("push").get("status").getAsString();
            pendingAuth.deviceInfo = authJson.getAsJsonObject("push").getAsJsonObject("device").get("info").getAsString();
        }
        out.add(pendingAuth);
    }

    public static List<PendingAuth> parsePendingAuths(JsonArray json) {
        // A null array yields null, while an empty array yields an empty list.
        if (json == null)
            return null;

        List<PendingAuth> result = new ArrayList<>();
        json.forEach(el -> addParsedAuth(result, el));
        return result;
    }
}
