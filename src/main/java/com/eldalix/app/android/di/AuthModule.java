package com.eldalix.app.android.di;

import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl;
import com.eldalix.app.auth.util.AuthPreferences;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class AuthModule {
    /**
     * Auth code gets its preferences from GeneralPreferencesImpl, not from a separate
     * implementation.
     */
    @Binds
    @NotNull
    public abstract AuthPreferences bindAuthPreferences(@NotNull GeneralPreferencesImpl impl);
}
