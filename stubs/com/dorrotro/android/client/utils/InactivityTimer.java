// Stand-in for the FIDO SDK's InactivityTimer, which the tree lacks (written from its callers, the
// SDK's dialog activities): start() (re)arms a countdown of the given seconds on the main thread,
// stop() disarms it; when it runs out the listener's onTimeOut() is called once.
package com.dorrotro.android.client.utils;

import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ITimeoutListener listener;
    private final long timeoutMillis;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            listener.onTimeOut();
        }
    };

    public InactivityTimer(ITimeoutListener listener, int timeoutSeconds) {
        this.listener = listener;
        this.timeoutMillis = timeoutSeconds * 1000L;
    }

    public void start() {
        handler.removeCallbacks(timeout);
        if (timeoutMillis > 0) {
            handler.postDelayed(timeout, timeoutMillis);
        }
    }

    public void stop() {
        handler.removeCallbacks(timeout);
    }
}
