/*
 * Gives the push notification receiver its dependencies the first time it handles a broadcast:
 * onReceive passes the incoming context to inject, which gets the app's injector component from
 * that context and has it fill the receiver's fields once.
 */
package com.eldalix.app.notification.notificationmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PushNotificationReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  private final boolean onReceiveBytecodeInjectionMarker;

  public Hilt_PushNotificationReceiver() {
    onReceiveBytecodeInjectionMarker = false;
  }

  protected void inject(Context context) {
    // Double-checked locking: the volatile flag lets later broadcasts skip the lock, and the
    // second check inside the lock stops two threads from injecting twice.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((PushNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectPushNotificationReceiver((PushNotificationReceiver) UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  /**
   * Subclasses must call super.onReceive before using injected fields, or those fields stay unset.
   */
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
