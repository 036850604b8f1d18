package com.dorrotro.android.client.metrics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Written for the SDK core that the tree lacks: the SDK's metrics. Timers are started and ended
 * by name; updateMetricTime keeps the last measured time of a timer, updateMetric counts an event.
 * Both are kept in the app's shared preferences PREFS.
 */
public final class Tabulator {
    public static final String PREFS = "nnl_metrics";

    private static final Tabulator INSTANCE = new Tabulator();

    private final Map<String, Long> started = new HashMap<>();
    private final Map<String, Long> elapsed = new HashMap<>();

    private Tabulator() {
    }

    public static Tabulator getInstance() {
        return INSTANCE;
    }

    public synchronized void startTimer(String name) {
        started.put(name, SystemClock.elapsedRealtime());
        elapsed.remove(name);
    }

    /** Stops the timer; a timer that was not started is ignored. */
    public synchronized void endTimer(String name) {
        Long start = started.remove(name);
        if (start != null) {
            elapsed.put(name, SystemClock.elapsedRealtime() - start);
        }
    }

    /** The time in ms the timer ran from start to end, or -1 when it has not ended. */
    public synchronized long getElapsed(String name) {
        Long value = elapsed.get(name);
        return value == null ? -1 : value;
    }

    /** Stores the timer's time (ended now if still running) and returns it (-1 when never started). */
    public long updateMetricTime(Context context, String name) {
        long value;
        synchronized (this) {
            if (started.containsKey(name)) {
                endTimer(name);
            }
            value = getElapsed(name);
        }
        if (value >= 0) {
            prefs(context).edit().putLong(name, value).apply();
        }
        return value;
    }

    /** Stores a measured value of the name (e.g. the network part of an operation's time). */
    public void updateMetric(Context context, String name, long value) {
        prefs(context).edit().putLong(name, value).apply();
    }

    /** Counts one more event of the name. */
    public void updateMetric(Context context, String name) {
        SharedPreferences prefs = prefs(context);
        synchronized (this) {
            prefs.edit().putLong(name, prefs.getLong(name, 0) + 1).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
