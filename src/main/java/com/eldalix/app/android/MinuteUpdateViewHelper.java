package com.eldalix.app.android;

import android.view.View;

import com.eldalix.app.android.time.TimeManager;

/**
 * When inserted into a {@link View}, will fire events every minute.
 *
 */
public class MinuteUpdateViewHelper {

    /**
     * Callback for minute events.
     */
    private TimeManager.TimeChangeCallback mCallback;

    public MinuteUpdateViewHelper(TimeManager.TimeChangeCallback callback) {
        mCallback = callback;
    }

    /**
     * Call from the host view's visibility callback. Becoming visible subscribes and fires the
     * callback once right away, so the view is current without waiting for the next minute. Any
     * other visibility unsubscribes.
     */
    public void onWindowVisibilityChanged(int newVisibility) {
        if (newVisibility == View.VISIBLE) {
            subscribe();
            mCallback.onTimerFired(System.currentTimeMillis());
        } else { // GONE or invisible do the same thing.
            unsubscribe();
        }
    }

    private void subscribe() {
        TimeManager.getInstance().subscribeMinuteUpdates(mCallback);
    }

    private void unsubscribe() {
        TimeManager.getInstance().unsubscribeMinuteUpdates(mCallback);
    }

}
