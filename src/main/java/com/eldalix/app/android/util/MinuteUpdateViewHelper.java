/*
 * Ties a view's minute-tick callback to its window visibility, registering it with a TimeManager
 * while the view is visible and removing it otherwise.
 */
package com.eldalix.app.android.util;

import android.view.View;

import androidx.annotation.NonNull;

import com.eldalix.app.android.util.time.TimeManager;

public class MinuteUpdateViewHelper {
    private TimeManager.TimeChangeCallback mCallback;

    public MinuteUpdateViewHelper(TimeManager.TimeChangeCallback callback) {
        mCallback = callback;
    }

    private void subscribe(@NonNull TimeManager timeManager) {
        timeManager.subscribeMinuteUpdates(mCallback);
    }

    private void unsubscribe(@NonNull TimeManager timeManager) {
        timeManager.unsubscribeMinuteUpdates(mCallback);
    }

    /**
     * Any value other than View.VISIBLE, such as INVISIBLE or GONE, unsubscribes. On VISIBLE, the
     * immediate call refreshes the view now instead of at the next minute tick.
     */
    public void onWindowVisibilityChanged(int visibility, @NonNull TimeManager timeManager) {
        if (visibility == View.VISIBLE) {
            subscribe(timeManager);
            // fire the callback immediately with the current time
            mCallback.onTimerFired(System.currentTimeMillis());
        } else {
            unsubscribe(timeManager);
        }
    }
}
