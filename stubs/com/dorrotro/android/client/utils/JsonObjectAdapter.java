package com.dorrotro.android.client.utils;

import com.google.gson.GsonBuilder;

/**
 * Written for the SDK core that the tree lacks: the Gson set-up of the SDK's JSON bridge
 * (WebAppSDK reads the page's requests and writes its replies with it). SafeJsonObject fields go
 * through SafeJsonObjectAdapter; everything else uses Gson's default mapping.
 */
public final class JsonObjectAdapter {

    private JsonObjectAdapter() {
    }

    public static GsonBuilder GsonBuilder() {
        return new GsonBuilder().registerTypeAdapter(SafeJsonObject.class, new SafeJsonObjectAdapter());
    }
}
