/*
 * Base class for GeofenceBroadcastReceiver that fills its fields on first onReceive. It looks up
 * the component for the given context, casts it to GeofenceBroadcastReceiver_GeneratedInjector and
 * injects this object under a lock, at most once per instance.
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
public abstract class Hilt_GeofenceBroadcastReceiver extends BroadcastReceiver  {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    // The first unlocked check skips the lock once injection is done; the second check inside the
    // lock stops two racing threads from both injecting.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((GeofenceBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectGeofenceBroadcastReceiver((GeofenceBroadcastReceiver) UnsafeCasts.<Hilt_GeofenceBroadcastReceiver>unsafeCast(this));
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
