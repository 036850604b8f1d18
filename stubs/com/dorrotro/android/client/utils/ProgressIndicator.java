package com.dorrotro.android.client.utils;

/**
 * Written for the SDK core that the tree lacks: counts the SDK's running background tasks.
 * While suspended (a screen of the SDK is showing its own progress), isShowing is false.
 */
public final class ProgressIndicator {

    private static final ProgressIndicator INSTANCE = new ProgressIndicator();

    private int counter = 0;
    private int suspended = 0;

    private ProgressIndicator() {}

    public static ProgressIndicator getInstance() {
        return INSTANCE;
    }

    public synchronized void incCounter() {
        counter++;
    }

    public synchronized void decCounter() {
        if (counter > 0) counter--;
    }

    public synchronized void suspend() {
        suspended++;
    }

    public synchronized void resume() {
        if (suspended > 0) suspended--;
    }

    public synchronized boolean isShowing() {
        return counter > 0 && suspended == 0;
    }
}
