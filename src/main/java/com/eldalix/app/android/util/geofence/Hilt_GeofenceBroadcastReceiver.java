/*
 * Base for the geofence receiver that injects its fields from the application's Hilt component on
 * the first onReceive. Double-checked locking makes two broadcasts arriving together inject only
 * once.
 */
package com.eldalix.app.android.util.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GeofenceBroadcastReceiver extends BroadcastReceiver {
  /**
   * Volatile so that the unlocked first check sees a true written by another thread inside the
   * lock.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  private final boolean onReceiveBytecodeInjectionMarker;

  public Hilt_GeofenceBroadcastReceiver() {
    onReceiveBytecodeInjectionMarker = false;
  }

  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    // Subclasses must call super.onReceive first, or their injected fields stay unset.
    inject(context);
  }

  protected void inject(final Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((GeofenceBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
          .injectGeofenceBroadcastReceiver(
                  UnsafeCasts.<GeofenceBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
