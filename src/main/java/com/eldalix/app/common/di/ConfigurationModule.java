/*
 * Hilt module that chooses the implementations of the two configuration interfaces for the
 * singleton component: LocalConfiguration is served by LocalConfigurationImpl, and
 * RemoteConfiguration by FirebaseRemoteConfiguration.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.configuration.FirebaseRemoteConfiguration;
import com.eldalix.app.common.configuration.LocalConfigurationImpl;
import com.eldalix.app.core.configuration.LocalConfiguration;
import com.eldalix.app.core.configuration.RemoteConfiguration;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface ConfigurationModule {
    @NotNull
    @Binds
    LocalConfiguration bindLocalConfiguration(@NotNull LocalConfigurationImpl localConfigurationImpl);

    /**
     * Every site that injects RemoteConfiguration receives FirebaseRemoteConfiguration, so
     * changing this parameter type switches the source for all of them.
     */
    @NotNull
    @Binds
    RemoteConfiguration bindRemoteConfiguration(@NotNull FirebaseRemoteConfiguration firebaseRemoteConfiguration);
}
