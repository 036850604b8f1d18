/*
 * Base class for BootBroadcastReceiver that injects its dependencies the first time onReceive
 * runs. It uses double-checked locking on a volatile flag, so concurrent or repeated broadcasts to
 * the same instance inject it only once.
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
public abstract class Hilt_BootBroadcastReceiver extends BroadcastReceiver  {
  /**
   * Volatile so that a thread seeing true also sees the fields written by the injection; it is
   * only set after injection succeeds, so a failed attempt is retried on the next call.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((BootBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectBootBroadcastReceiver((BootBroadcastReceiver) UnsafeCasts.<Hilt_BootBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  /**
   * Subclasses must call super.onReceive before touching injected fields, otherwise those fields
   * are still unset.
   */
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
