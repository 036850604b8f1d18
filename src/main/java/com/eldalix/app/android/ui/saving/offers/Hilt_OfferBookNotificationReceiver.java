/*
 * Fills in the receiver's injected fields from the app-wide component on its first onReceive.
 * Double-checked locking makes sure that concurrent broadcasts inject only once.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
abstract class Hilt_OfferBookNotificationReceiver extends BroadcastReceiver {
  /**
   * Marked volatile so that a thread which skips the lock still sees a true value set by another
   * thread inside it.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((OfferBookNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectOfferBookNotificationReceiver(((OfferBookNotificationReceiver) UnsafeCasts.<Object>unsafeCast(this)));
          injected = true;
        }
      }
    }
  }

  /**
   * Subclasses must call super.onReceive first, or their injected fields are still unset.
   */
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
