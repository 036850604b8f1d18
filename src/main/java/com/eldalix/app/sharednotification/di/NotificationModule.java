/*
 * Hilt module installed in the singleton component that binds the InAppNotification and
 * NotificationConfigProvider interfaces to their implementation classes. Injecting either
 * interface therefore yields the matching implementation.
 */
package com.eldalix.app.sharednotification.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.sharednotification.config.NotificationConfigProvider;
import com.eldalix.app.sharednotification.config.NotificationConfigProviderImpl;
import com.eldalix.app.sharednotification.inapp.InAppNotification;
import com.eldalix.app.sharednotification.inapp.InAppNotificationImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class NotificationModule {
    public static final int $stable = 0;

    /**
     * A Binds method has no body; Dagger builds the argument through the implementation's own
     * injectable constructor.
     */
    @Binds
    @NotNull
    public abstract InAppNotification bindsInAppNotification$notification_release(@NotNull InAppNotificationImpl impl);

    /**
     * Consumers such as InAppNotificationImpl receive NotificationConfigProviderImpl through this
     * binding.
     */
    @Binds
    @NotNull
    public abstract NotificationConfigProvider bindsNotificationConfigProvider$notification_release(@NotNull NotificationConfigProviderImpl impl);


}
