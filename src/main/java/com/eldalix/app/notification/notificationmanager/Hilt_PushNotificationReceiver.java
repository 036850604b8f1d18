/*
 * Base class for the push broadcast receiver. It injects the receiver's fields from the component
 * reached through the Context passed to onReceive. inject runs at most once per receiver instance,
 * guarded by double-checked locking on a volatile flag.
 */
package com.eldalix.app.notification.notificationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PushNotificationReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  /**
   * This flag is always false once the constructor has run, and nothing shown reads it.
   */
  private final boolean onReceiveBytecodeInjectionMarker;

  public Hilt_PushNotificationReceiver() {
    onReceiveBytecodeInjectionMarker = false;
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((PushNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectPushNotificationReceiver(UnsafeCasts.<PushNotificationReceiver>unsafeCast(this));
          // The flag is set only after injection returns, so a failed attempt is retried on the
          // next onReceive.
          injected = true;
        }
      }
    }
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
