/*
 * Base for SpecialEventNotificationReceiver that injects its fields on the first onReceive, using
 * the component reached through the delivered context. Overriding onReceive must call super first,
 * or the fields stay empty.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
abstract class Hilt_SpecialEventNotificationReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    protected void inject(Context context) {
        // Double-checked locking: the volatile flag lets later broadcasts skip the lock, and the
        // second check under the lock stops two concurrent first calls from both injecting.
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((SpecialEventNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSpecialEventNotificationReceiver(UnsafeCasts.<SpecialEventNotificationReceiver>unsafeCast(this));
                    // Set only after injection succeeds, so if the injector throws, the next
                    // broadcast tries again.
                    injected = true;
                }
            }
        }
    }

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
