/*
 * Base class that connects the push messaging service to a Hilt service component.
 * componentManager lazily creates a single ServiceComponentManager using double-checked locking,
 * and generatedComponent asks that manager for the component. onCreate calls inject before the
 * Firebase superclass's onCreate, so the injected fields are set before the superclass runs.
 */
package com.eldalix.app.notification.notificationmanager;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PushNotificationMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PushNotificationMessagingService() {
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The volatile field plus a second check inside the lock ensure that only one manager is
    // created when threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The cast to the service entry point assumes the component returned here implements it.
   */
  protected void inject() {
    // The flag makes repeated calls do nothing. Unlike the manager, it is read and set without a
    // lock.
    if (!injected) {
      injected = true;
      ((PushNotificationMessagingService_GeneratedInjector) generatedComponent()).injectPushNotificationMessagingService(UnsafeCasts.<PushNotificationMessagingService>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection must come first; moving it after super.onCreate would let superclass code run with
    // the fields still unset.
    inject();
    super.onCreate();
  }
}
