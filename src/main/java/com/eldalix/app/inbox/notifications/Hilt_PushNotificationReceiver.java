/*
 * Base receiver that fills PushNotificationReceiver's fields the first time onReceive runs, using
 * the component reached through the incoming Context. Later broadcasts find the flag set and skip
 * injection.
 */
package com.eldalix.app.inbox.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PushNotificationReceiver extends BroadcastReceiver {
   private volatile boolean injected;
   private final Object injectedLock;
   private final boolean onReceiveBytecodeInjectionMarker;

   public Hilt_PushNotificationReceiver() {
      this.injected = false;
      this.injectedLock = new Object();
      this.onReceiveBytecodeInjectionMarker = false;
   }

   protected void inject(Context context) {
      if (!this.injected) {
         Object lock = this.injectedLock;
         synchronized(lock) {
            // Only one thread gets past this check. The flag is set after the injector call, so if
            // injection throws, the next broadcast tries again.
            if (!this.injected) {
               ((PushNotificationReceiver_GeneratedInjector)BroadcastReceiverComponentManager.generatedComponent(context))
                  .injectPushNotificationReceiver(UnsafeCasts.<PushNotificationReceiver>unsafeCast(this));
               this.injected = true;
            }
         }
      }

   }

   @CallSuper
   public void onReceive(Context context, Intent intent) {
      // @CallSuper means subclasses overriding onReceive must call this, so their fields are set
      // before they use them.
      this.inject(context);
   }
}
