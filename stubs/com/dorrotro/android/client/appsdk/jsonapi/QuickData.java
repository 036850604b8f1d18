package com.dorrotro.android.client.appsdk.jsonapi;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Written for the SDK core that the tree lacks: what a quick authentication needs to build its
 * request locally: the app ID, the key (and for UAF the AAID) and the quick auth data.
 */
public class QuickData {
    @Expose public String appID;
    @Expose public String keyID;
    @Expose public String aaid;
    @Expose public QuickAuthData quickAuthData = new QuickAuthData();

    /** Puts a fresh random challenge (32 bytes, URL-safe Base64) into quickAuthData. */
    public void generateChallenge() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        if (quickAuthData == null) {
            quickAuthData = new QuickAuthData();
        }
        quickAuthData.challenge = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public boolean isNotEmpty() {
        return appID != null && !appID.isEmpty() && keyID != null && !keyID.isEmpty();
    }

    /**
     * Reads the server's quick data: JSON, or URL-safe Base64 of it. Null when it is neither.
     */
    public static QuickData fromServer(String message, Context context) {
        if (message == null || message.isEmpty()) {
            return null;
        }
        String json = message.trim();
        if (!json.startsWith("{")) {
            try {
                json = new String(Base64.decode(json, Base64.URL_SAFE), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        try {
            return new Gson().fromJson(json, QuickData.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
