/*
 * Base class for GeofenceNotificationDismissReceiver that injects its four dependency fields on
 * the first onReceive. A volatile flag plus a private lock object make the injection happen once
 * per instance, even if broadcasts arrive on several threads.
 */
package com.eldalix.app.geofence.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_GeofenceNotificationDismissReceiver extends BroadcastReceiver  {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((GeofenceNotificationDismissReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectGeofenceNotificationDismissReceiver((GeofenceNotificationDismissReceiver) UnsafeCasts.<Hilt_GeofenceNotificationDismissReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  /**
   * Overriding subclasses must call super first; without it the fields set by inject stay empty.
   */
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
