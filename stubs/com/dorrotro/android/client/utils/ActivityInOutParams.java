package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the SDK's in-process hand-over of objects to the activities it starts, which the tree
 * lacks (written from AdaptiveAuthActivity, SignUpActivity, SuggestRegistrationActivity and the
 * fragments that start them): publish keeps an object (a fragment, the intent's data) under an id
 * carried by the intent; the started activity takes it back and leaves its result under the same id.
 */
public final class ActivityInOutParams {
    static final String EXTRA_ID = "com.dorrotro.android.client.utils.ActivityInOutParams.id";

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, Object> DATA = new ConcurrentHashMap<>();
    private static final Map<Integer, Object> RESULTS = new ConcurrentHashMap<>();
    private static final Object NO_DATA = new Object();

    private ActivityInOutParams() {
    }

    public static void publish(Object data, Intent intent) {
        int id = NEXT_ID.getAndIncrement();
        DATA.put(id, data != null ? data : NO_DATA);
        intent.putExtra(EXTRA_ID, id);
    }

    /** True when the activity was started with an object published for it that is still there. */
    public static boolean onActivityCreate(Activity activity) {
        Integer id = id(activity);
        return id != null && DATA.containsKey(id);
    }

    public static Object getIncomingData(Activity activity) {
        Integer id = id(activity);
        Object data = id == null ? null : DATA.get(id);
        return data == NO_DATA ? null : data;
    }

    public static Object getDataAndRemove(Activity activity) {
        Integer id = id(activity);
        Object data = id == null ? null : DATA.remove(id);
        return data == NO_DATA ? null : data;
    }

    public static void setResult(Activity activity, Object result) {
        Integer id = id(activity);
        if (id != null && result != null) RESULTS.put(id, result);
        if (result != null) ActivityProxy.deliverResult(activity, result);
    }

    /** The result the activity started with this intent left, taken once; null when none. */
    public static Object takeResult(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_ID)) return null;
        return RESULTS.remove(intent.getIntExtra(EXTRA_ID, 0));
    }

    private static Integer id(Activity activity) {
        Intent intent = activity != null ? activity.getIntent() : null;
        if (intent == null || !intent.hasExtra(EXTRA_ID)) return null;
        return intent.getIntExtra(EXTRA_ID, 0);
    }
}
