package com.eldalix.app.android.util.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.raizlabs.android.coreutils.collections.MappableSet;
import com.raizlabs.android.coreutils.functions.Delegate;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manages timers and other timekeeping operations for the application.
 */
@Singleton
public class TimeManager {

    /**
     * Callback for when an interval has been reached.
     */
    public interface TimeChangeCallback{
        /**
         * currentTime is System.currentTimeMillis() taken when the tick was received.
         */
        void onTimerFired(long currentTime);
    }

    private final Context context;

    /**
     * Initializes the TimeManager.
     * @param context The application context.
     */
    @Inject
    public TimeManager(@ApplicationContext Context context){

        this.context = context;
    }

    // Minute tick
    private final MappableSet<TimeChangeCallback> minuteCallbacks = new MappableSet<>();

    /**
     * Created once with the manager and reused, so the same receiver can be unregistered later.
     */
    private final BroadcastReceiver minuteBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read once, so every callback gets the same timestamp for this tick.
            final long time = System.currentTimeMillis();

            minuteCallbacks.map(new Delegate<TimeChangeCallback>() {
                @Override
                public void execute(TimeChangeCallback timeChangeCallback) {
                    timeChangeCallback.onTimerFired(time);
                }
            });
        }
    };

    /**
     * Subscribes to a minute-tick broadcast event; used to run code on-the-minute of each real world minute.
     */
    private void subscribeMinuteBroadcast() {
        if (this.context != null) {

            // TIME_TICK arrives once a minute and only reaches receivers registered in code;
            // NOT_EXPORTED still lets this system broadcast through.
            ContextCompat.registerReceiver(this.context,
                    this.minuteBroadcastReceiver,
                    new IntentFilter("android.intent.action.TIME_TICK"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            Log.w(this.getClass().getSimpleName(), "Error subscribing to time ticks - Context was null");
        }
    }

    /**
     * Unsubscribes to a minute-tick broadcast event.
     */
    private void unsubscribeMinuteBroadcast() {

        if (this.context != null) {
            try {
                // Throws IllegalArgumentException if the receiver is not registered, for example
                // when a callback is removed while none were added.
                this.context.unregisterReceiver(minuteBroadcastReceiver);
            } catch (IllegalArgumentException ex) {
                Log.w(this.getClass().getSimpleName(), "Error unsubscribing from time ticks - Receiver wasn't registered");
            }
        } else {
            Log.w(this.getClass().getSimpleName(), "Error unsubscribing from time ticks - Context was null");
        }
    }

    /**
     * Subscribes to a minute-tick broadcast event; used to run code on-the-minute of each real world minute.
     * @param minuteCallback The callback invoked every minute.
     */
    public void subscribeMinuteUpdates(TimeChangeCallback minuteCallback) {

        // The receiver is registered only for the first callback and unregistered when the last
        // one is removed.
        if (minuteCallbacks.size() == 0) {

            subscribeMinuteBroadcast();
        }

        minuteCallbacks.add(minuteCallback);
    }

    /**
     * Unsubscribes from a minute-tick broadcast event.
     * @param minuteCallback The callback to unsubscribe from.
     */
    public void unsubscribeMinuteUpdates(TimeChangeCallback minuteCallback) {

        minuteCallbacks.remove(minuteCallback);

        // This also runs when the removed callback was never added, which leads to the exception
        // caught in unsubscribeMinuteBroadcast.
        if (minuteCallbacks.size() == 0)
            unsubscribeMinuteBroadcast();
    }
}
