package com.dorrotro.android.client.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Written for the SDK that the tree lacks (from PassportSDKIntentActivity and MfacIntentActivity):
 * the count of intent requests from other apps that are being processed (started when the activity
 * opens, finished when it answers).
 */
public final class IntentQueue {

    private static final AtomicInteger openRequests = new AtomicInteger();

    private IntentQueue() {
    }

    public static void startRequest() {
        openRequests.incrementAndGet();
    }

    public static void finishRequest() {
        openRequests.updateAndGet(n -> n > 0 ? n - 1 : 0);
    }
}
