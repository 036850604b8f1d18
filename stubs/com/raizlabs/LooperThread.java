package com.raizlabs;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Replacement for the Raizlabs library's LooperThread (no registry serves it): a named background thread with its
 * own looper; work posted to getHandler() runs on it one task after another.
 */
public class LooperThread extends HandlerThread {

    private Handler handler;

    public LooperThread(String name) {
        super(name);
    }

    /** The handler of this thread's looper; waits for the looper when the thread has just been started. */
    public synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }
}
