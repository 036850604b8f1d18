/*
 * Base receiver that fills the receiver's fields from the application-wide component the first
 * time onReceive runs. It uses double-checked locking on a volatile flag, so concurrent deliveries
 * inject only once.
 */
package com.eldalix.app.android.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PushNotificationReceiver extends BroadcastReceiver {
    private volatile boolean injected;
    private final boolean onReceiveBytecodeInjectionMarker;
    private final Object injectedLock;

    public Hilt_PushNotificationReceiver() {
        this.injectedLock = new Object();
        this.injected = false;
        this.onReceiveBytecodeInjectionMarker = false;
    }

    protected void inject(Context context) {
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    ((PushNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectPushNotificationReceiver(UnsafeCasts.<PushNotificationReceiver>unsafeCast(this));
                    // The flag is set only after the injector returns, so if injection throws, the
                    // next onReceive tries again.
                    this.injected = true;
                }
            }
        }
    }

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        // Subclasses must call super.onReceive before they touch injected fields; otherwise those
        // fields stay unset.
        inject(context);
    }
}
