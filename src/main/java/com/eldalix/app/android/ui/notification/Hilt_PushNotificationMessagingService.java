/*
 * Base class for the push messaging service: it builds a Hilt service component lazily and fills
 * the service's fields from it in onCreate, before the superclass setup runs. componentManager()
 * uses double-checked locking on a volatile field, so threads that race on the first call end up
 * sharing one manager. inject() is guarded by a plain boolean, so repeat calls do nothing.
 */
package com.eldalix.app.android.ui.notification;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PushNotificationMessagingService extends FirebaseMessagingService implements
        GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager() sees a fully built manager
     * published by another thread.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_PushNotificationMessagingService() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Overridable source of the manager; the lock and double null check mean it runs at most once
     * per instance.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a failed injection is never retried on
            // this instance.
            injected = true;
            ((PushNotificationMessagingService_GeneratedInjector) generatedComponent()).injectPushNotificationMessagingService(UnsafeCasts.<PushNotificationMessagingService>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Fields are injected first so they are already set while FirebaseMessagingService's own
        // onCreate and any later callbacks run.
        inject();
        super.onCreate();
    }
}
