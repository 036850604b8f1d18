/*
 * Binds two authentication interfaces app-wide: AuthPreferences to the general preferences class,
 * and DorroTroPasskey to DorroTroPasskeyImpl.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl;
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskey;
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskeyImpl;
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
     * AuthPreferences has no dedicated Impl, so GeneralPreferencesImpl must implement it; whether
     * that object is shared with other users of the class depends on the class's own scope.
     */
    @Binds
    @NotNull
    public abstract AuthPreferences bindAuthPreferences(@NotNull GeneralPreferencesImpl impl);

    /**
     * The passkey process (PasskeyImpl, PasskeyUtilImpl) runs through the DorroTro SDK.
     */
    @Binds
    @NotNull
    public abstract DorroTroPasskey bindDorroTroPasskey(@NotNull DorroTroPasskeyImpl impl);
}
