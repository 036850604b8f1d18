package com.eldalix.app.android.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.raizlabs.android.coreutils.collections.MappableSet;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;

/**
 * Manager to provide minute-tick updates. Only registers for time ticks if at least one
 * callback is subscribed.
 *
 */

public class TimeManager {

    public interface TimeChangeCallback {
        /**
         * Occurs when a time change is fired
         */
        void onTimerFired(long tickTimeMillis);
    }

    // Singleton instance
    private static final TimeManager INSTANCE = new TimeManager();

    /**
     * Fetches the singleton instance for this class
     *
     * @return An instance of this manager class
     */
    public static TimeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Set by init, which must run before the first subscribe. Otherwise registration is only
     * logged, and later subscribes do not retry because the set is no longer empty.
     */
    private Context mContext;
    private MappableSet<TimeChangeCallback> mMinuteCallbacks = new MappableSet<>();
    private BroadcastReceiver mMinuteBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every callback gets the same timestamp for one tick.
            final long time = System.currentTimeMillis();

            mMinuteCallbacks.map(new Delegate<TimeChangeCallback>() {
                @Override
                public void execute(TimeChangeCallback item) {
                    item.onTimerFired(time);
                }
            });
        }
    };

    public void init(Context context) {
        // Keeps the application context so the singleton holds no Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Subscribe to minute-interval updates
     *
     * @param callback The callback to notify on each minute tick
     */
    public void subscribeMinuteUpdates(TimeChangeCallback callback) {
        // Register if no callbacks yet
        if (mMinuteCallbacks.size() == 0) {
            subscribeMinuteBroadcast();
        }

        mMinuteCallbacks.add(callback);
    }

    /**
     * Unsubscribe to minute-interval updates
     *
     * @param callback The callback to stop notifying
     */
    public void unsubscribeMinuteUpdates(TimeChangeCallback callback) {
        // Removing from an already empty set still tries to unregister; the
        // IllegalArgumentException for a receiver that was never registered is caught below.
        mMinuteCallbacks.remove(callback);

        // Stop broadcast if we unsubscribed from last callback
        if (mMinuteCallbacks.size() == 0) {
            unsubscribeMinuteBroadcast();
        }
    }

    /**
     * Subscribe to the minute broadcast
     */
    private void subscribeMinuteBroadcast() {
        if (mContext != null) {
            // ACTION_TIME_TICK fires once a minute and reaches only receivers registered at run
            // time, not ones declared in the manifest.
            mContext.registerReceiver(mMinuteBroadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        } else {
            Logger.w(getClass().getSimpleName(), "Error subscribing to time ticks - Context was null");
        }
    }

    /**
     * Unsubscribe from the minute broadcast
     */
    private void unsubscribeMinuteBroadcast() {
        if (mContext != null) {
            try {
                mContext.unregisterReceiver(mMinuteBroadcastReceiver);
            } catch (IllegalArgumentException e) {
                Logger.w(getClass().getSimpleName(), "Error unsubscribing from time ticks - Receiver wasn't registered");
            }
        } else {
            Logger.w(getClass().getSimpleName(), "Error unsubscribing from time ticks - Context was null");
        }
    }
}
