/*
 * Hilt module that provides three kotlinx coroutine dispatchers, each under its own qualifier
 * (@IoDispatcher, @MainDispatcher, @DefaultDispatcher). Injection sites must name one of them,
 * because this module binds no unqualified CoroutineDispatcher. The IO and Main bindings are
 * @Singleton.
 */
package com.eldalix.app.common.di;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public final class DispatcherModule {
    public static final int $stable = 0;

    @NotNull
    @Provides
    @Singleton
    @IoDispatcher
    public final CoroutineDispatcher provideIODispatchers() {
        return Dispatchers.getIO();
    }

    @NotNull
    @Provides
    @Singleton
    @MainDispatcher
    public final CoroutineDispatcher provideMainDispatchers() {
        return Dispatchers.getMain();
    }

    @NotNull
    @Provides
    @DefaultDispatcher
    public final CoroutineDispatcher providesDefaultDispatcher() {
        return Dispatchers.getDefault();
    }



}
