/*
 * Lets membership-card code read its preferences through DmcPreferences, backed by the app-wide
 * GeneralPreferencesImpl.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl;
import com.eldalix.app.dmc.presentation.util.DmcPreferences;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class MembershipCardModule {
    public static final int $stable = 0;

    @Binds
    @NotNull
    public abstract DmcPreferences provideDmcPreferences(@NotNull GeneralPreferencesImpl generalPreferencesImpl);
}
