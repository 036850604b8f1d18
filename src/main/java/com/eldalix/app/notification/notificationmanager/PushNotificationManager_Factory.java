/*
 * Builds PushNotificationManager from five dependencies: the component hands five providers to
 * create, and get pulls one value from each and passes them to newInstance in constructor order,
 * context first and the event listener last. The listener is the AdobeEventServiceListener that
 * NotificationModule binds to AdobeEventServiceListenerImpl.
 */
package com.eldalix.app.notification.notificationmanager;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.eldalix.app.common.adobe.NotificationGeneralPreferences;
import com.eldalix.app.core.notification.AdobeEventServiceListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Singleton scope makes the component keep one PushNotificationManager instead of calling get
 * for every request, and the ApplicationContext qualifier marks the Context dependency as the
 * application context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
    /**
     * Fields are listed alphabetically, not in constructor order; the constructor and get decide
     * the argument order.
     */
    private final Provider<AdobeEventServiceListener> adobeEventServiceListenerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<NotificationGeneralPreferences> generalPreferencesProvider;
    private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;
    private final Provider<NotificationManager> notificationManagerProvider;

    public PushNotificationManager get() {
        // All five parameter types differ, so putting the arguments in the wrong order fails to
        // compile rather than silently swapping values.
        return newInstance(this.contextProvider.get(), this.generalPreferencesProvider.get(), this.notificationManagerProvider.get(), this.notificationManagerCompatProvider.get(), this.adobeEventServiceListenerProvider.get());
    }

    public PushNotificationManager_Factory(Provider<Context> context, Provider<NotificationGeneralPreferences> generalPreferences, Provider<NotificationManager> notificationManager, Provider<NotificationManagerCompat> notificationManagerCompat, Provider<AdobeEventServiceListener> adobeEventServiceListener) {
        this.contextProvider = context;
        this.generalPreferencesProvider = generalPreferences;
        this.notificationManagerProvider = notificationManager;
        this.notificationManagerCompatProvider = notificationManagerCompat;
        this.adobeEventServiceListenerProvider = adobeEventServiceListener;
    }

    @NotNull
    public static PushNotificationManager_Factory create(@NotNull Provider<Context> context, @NotNull Provider<NotificationGeneralPreferences> generalPreferences, @NotNull Provider<NotificationManager> notificationManager, @NotNull Provider<NotificationManagerCompat> notificationManagerCompat, @NotNull Provider<AdobeEventServiceListener> adobeEventServiceListener) {
        return new PushNotificationManager_Factory(context, generalPreferences, notificationManager, notificationManagerCompat, adobeEventServiceListener);
    }

    /**
     * Context is the only parameter declared nullable; every other argument is declared non-null.
     */
    @NotNull
    public static PushNotificationManager newInstance(@Nullable Context context, @NotNull NotificationGeneralPreferences generalPreferences, @NotNull NotificationManager notificationManager, @NotNull NotificationManagerCompat notificationManagerCompat, @NotNull AdobeEventServiceListener adobeEventServiceListener) {
        return new PushNotificationManager(context, generalPreferences, notificationManager, notificationManagerCompat, adobeEventServiceListener);
    }
}
