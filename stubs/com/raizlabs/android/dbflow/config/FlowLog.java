// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public class FlowLog {
    public static final String TAG = "DBFlow";

    public enum Level {
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR), WTF(Log.ASSERT);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    private static Level level = Level.E;

    public static void setMinimumLoggingLevel(Level minimumLoggingLevel) {
        level = minimumLoggingLevel;
    }

    public static boolean isEnabled(Level check) {
        return check.ordinal() >= level.ordinal();
    }

    public static void log(Level logLevel, String message) {
        log(logLevel, message, null);
    }

    public static void log(Level logLevel, String message, Throwable throwable) {
        if (isEnabled(logLevel)) {
            Log.println(logLevel.priority, TAG, throwable != null ? message + '\n' + Log.getStackTraceString(throwable) : message);
        }
    }

    public static void logError(Throwable throwable) {
        log(Level.E, "", throwable);
    }
}
