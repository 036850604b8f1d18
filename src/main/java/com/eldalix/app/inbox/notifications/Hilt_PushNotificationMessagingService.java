/*
 * Base service that adds Hilt field injection to a Firebase messaging service. onCreate first
 * fills the subclass's fields through a ServiceComponentManager and only then runs Firebase's own
 * setup. The manager is built lazily under a lock, and generatedComponent and inject share that
 * single instance.
 */
package com.eldalix.app.inbox.notifications;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PushNotificationMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the unlocked null check in componentManager sees a fully built manager that
    * another thread has published.
    */
   private volatile ServiceComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Neither volatile nor locked; it stops a second inject call on the same instance from
    * overwriting fields that are already set.
    */
   private boolean injected = false;

   Hilt_PushNotificationMessagingService() {
   }

   public final ServiceComponentManager componentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized(lock) {
            // Double-checked locking: this second check inside the lock keeps two threads that
            // both saw null from each building a manager.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ServiceComponentManager createComponentManager() {
      return new ServiceComponentManager(this);
   }

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((PushNotificationMessagingService_GeneratedInjector)this.generatedComponent())
            .injectPushNotificationMessagingService(UnsafeCasts.<PushNotificationMessagingService>unsafeCast(this));
      }

   }

   @CallSuper
   public void onCreate() {
      // Injection runs before super.onCreate, so every field is set before any Firebase callback
      // can reach it.
      this.inject();
      super.onCreate();
   }
}
