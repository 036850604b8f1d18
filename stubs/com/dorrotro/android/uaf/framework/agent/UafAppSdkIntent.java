package com.dorrotro.android.uaf.framework.agent;

import android.content.Context;

import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Outcome;

/**
 * Plain stand-in for the UAF agent's intent channel (the UAF client library the tree lacks): the
 * exchange with a UAF client app is not here, so init answers FAILURE.
 */
public final class UafAppSdkIntent {
    private static final UafAppSdkIntent INSTANCE = new UafAppSdkIntent();

    private UafAppSdkIntent() {
    }

    public static UafAppSdkIntent instance() {
        return INSTANCE;
    }

    public Outcome init(Context context, ActivityProxy activityProxy, String packageName) {
        return Outcome.FAILURE;
    }
}
