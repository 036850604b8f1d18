/*
 * Injects PharmacyReceiver's fields on the first onReceive call, taking the component from the
 * receiver's context. Double-checked locking on injectedLock keeps broadcasts that arrive
 * concurrently from injecting twice.
 */
package com.eldalix.app.android.ui.pharmacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
abstract class Hilt_PharmacyReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((PharmacyReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectPharmacyReceiver(UnsafeCasts.<PharmacyReceiver>unsafeCast(this));
          // Set only after injection returns, so an exception leaves the flag false and the next
          // broadcast tries again.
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
