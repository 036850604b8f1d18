// Plain stand-in for the SDK's missing log helper of the behaviour wrapper (the SDK is not served by any
// registry): tags are the class's simple name, messages go to android.util.Log.
package com.tortazo.threatmetrix.tmxbhs;

import android.util.Log;

final class LogUtil {
    private LogUtil() {
    }

    static String getTag(Class<?> loggedClass) {
        return loggedClass.getSimpleName();
    }

    static void log(String tag, String message) {
        Log.i(tag, message);
    }

    static final class Console {
        private Console() {
        }

        static void d(String tag, String message) {
            Log.d(tag, message);
        }

        static void e(String tag, String message) {
            Log.e(tag, message);
        }
    }
}
