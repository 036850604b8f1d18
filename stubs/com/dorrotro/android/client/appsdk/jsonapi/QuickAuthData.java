package com.dorrotro.android.client.appsdk.jsonapi;

import com.google.gson.annotations.Expose;

/**
 * Written for the SDK core that the tree lacks: the data a quick (server-less) authentication
 * signs: a challenge and the server's blob for it.
 */
public class QuickAuthData {
    @Expose public String challenge;
    @Expose public String data;

    public boolean isNotEmpty() {
        return (challenge != null && !challenge.isEmpty()) || (data != null && !data.isEmpty());
    }
}
