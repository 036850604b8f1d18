package com.eldalix.app.android.di;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

/**
 * The app module's coroutine dispatchers, under this package's qualifiers. Named in
 * CostcoApplication_HiltComponents but missing from the tree; written in the form of
 * com.eldalix.app.common.di.DispatcherModule, which does the same for that package's qualifiers.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public final class DispatcherModule {

  @NotNull
  @Provides
  @Singleton
  @IoDispatcher
  public static CoroutineDispatcher provideIODispatchers() {
    return Dispatchers.getIO();
  }

  @NotNull
  @Provides
  @Singleton
  @MainDispatcher
  public static CoroutineDispatcher provideMainDispatchers() {
    return Dispatchers.getMain();
  }

  @NotNull
  @Provides
  @Singleton
  @DefaultDispatcher
  public static CoroutineDispatcher providesDefaultDispatcher() {
    return Dispatchers.getDefault();
  }

  private DispatcherModule() {
  }
}
