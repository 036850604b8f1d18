/*
 * Base class that wires Hilt injection into the Firebase messaging service: onCreate calls inject
 * before super.onCreate, and inject fetches the service component, casts it to
 * PushNotificationMessagingService_GeneratedInjector and fills this service's fields.
 */
package com.eldalix.app.notification.notificationmanager.service;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PushNotificationMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked read in the double-checked lock sees a fully built manager created
     * by another thread.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes repeat calls to inject do nothing, so the fields are assigned once per service
     * instance.
     */
    private boolean injected = false;

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PushNotificationMessagingService_GeneratedInjector) generatedComponent()).injectPushNotificationMessagingService((PushNotificationMessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    public void onCreate() {
        // Injection must come before super.onCreate so that any work started there already sees
        // the injected fields.
        inject();
        super.onCreate();
    }
}
