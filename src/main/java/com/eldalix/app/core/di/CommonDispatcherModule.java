package com.eldalix.app.core.di;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

/**
 * CommonDispatcherModule is installed in the SingletonComponent of hilt.
 * It allows to create instance for Background and Default threads.
 * And following method provides CoroutineDispatcher instances.
 */
@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public final class CommonDispatcherModule {
    /**
     * A value of 0 lets Compose treat this module as stable.
     */
    public static final int $stable = 0;

    @Provides
    @IoDispatcher
    @NotNull
    public final CoroutineDispatcher provideIODispatchers() {
        // Dispatchers.IO is a shared pool meant for blocking work, so each call returns the same
        // dispatcher.
        return Dispatchers.getIO();
    }

    @Provides
    @DefaultDispatcher
    @NotNull
    public final CoroutineDispatcher providesDefaultDispatcher() {
        // Dispatchers.Default is sized to the CPU cores and suits CPU-bound work, not blocking
        // I/O.
        return Dispatchers.getDefault();
    }
}
