package com.dorrotro.android.client.utils;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Written for the SDK that the tree lacks (from PassportSDKIntentActivity and MfacIntentActivity):
 * the result channel of an activity that another app starts by intent. onCreateActivity gives the
 * activity an id and a live data that its background task posts the result to; the channel outlives
 * a re-creation of the activity (the new instance observes it under the saved id) and is dropped
 * when the activity finishes.
 */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, MutableLiveData<Object>> liveData = new ConcurrentHashMap<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public int onCreateActivity() {
        int id = nextId.getAndIncrement();
        liveData.put(id, new MutableLiveData<>());
        return id;
    }

    /** The activity's result channel; null once it is dropped (or for an unknown id). */
    public MutableLiveData<Object> getLiveData(int activityId) {
        return liveData.get(activityId);
    }

    public void onDestroyActivity(int activityId, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            liveData.remove(activityId);
        }
    }
}
