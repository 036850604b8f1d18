// Replacement for Raizlabs CoreUtils (no registry serves the library): the members the app calls.
package com.raizlabs.android.coreutils.threading;

import android.os.Handler;
import android.os.Looper;

public class ThreadingUtils {
    private static Handler uiHandler;

    public static boolean isOnUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnUIThread(Runnable runnable) {
        if (isOnUIThread()) {
            runnable.run();
        } else {
            synchronized (ThreadingUtils.class) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
            }
            uiHandler.post(runnable);
        }
    }
}
