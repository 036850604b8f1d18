package com.eldalix.app.core.di;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.configuration.ConfigurationImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Configuration Module interface to provide ConfigurationImpl
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public interface ConfigurationModule {
    /**
     * Any request for Configuration gets ConfigurationImpl, which is a singleton per its factory's
     * scope.
     */
    @Binds
    /**
     *bind the ConfigurationImpl and the Configuration
     */
    @NotNull
    Configuration bindConfiguration(@NotNull ConfigurationImpl configuration);
}
