/*
 * Binds ConfigManager to ConfigManagerImpl in the application-wide component.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.config.ConfigManagerImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class ConfigManagerModule {
    /**
     * The method name ends in Module, but the bound type is ConfigManager; Dagger only looks at
     * the return type.
     */
    @Binds
    @NotNull
    public abstract ConfigManager provideConfigManagerModule(@NotNull ConfigManagerImpl configManagerImpl);
}
