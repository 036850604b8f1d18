package com.dorrotro.android.client.utils;

import android.util.Log;

/**
 * Written for the SDK core that the tree lacks: the SDK's log calls, sent to android.util.Log.
 */
public final class Logger {

    private Logger() {}

    public static void v(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }

    public static void v(String tag, String msg, Throwable tr) { Log.v(tag, String.valueOf(msg), tr); }

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void d(String tag, String msg, Throwable tr) { Log.d(tag, String.valueOf(msg), tr); }

    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void i(String tag, String msg, Throwable tr) { Log.i(tag, String.valueOf(msg), tr); }

    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg, Throwable tr) { Log.w(tag, String.valueOf(msg), tr); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg, Throwable tr) { Log.e(tag, String.valueOf(msg), tr); }
}
