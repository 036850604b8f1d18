/*
 * Binds NotificationGeneralPreferences to GeneralPreferencesImpl in the singleton component, so
 * any injection of that interface receives the implementation object.
 */
package com.eldalix.app.android.di.feature;

import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl;
import com.eldalix.app.common.adobe.NotificationGeneralPreferences;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class NotificationModule {
    @NotNull
    @Binds
    public abstract NotificationGeneralPreferences bindNotificationGeneralPreferences(@NotNull GeneralPreferencesImpl generalPreferences);
}
