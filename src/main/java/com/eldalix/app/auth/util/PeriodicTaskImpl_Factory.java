/*
 * Dagger factory for PeriodicTaskImpl that supplies its single coroutine dispatcher from a
 * provider on each get.
 */
package com.eldalix.app.auth.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class PeriodicTaskImpl_Factory implements Factory<PeriodicTaskImpl> {
  /**
   * Resolved on each get, so the dispatcher is whatever that qualified binding yields at that
   * moment.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PeriodicTaskImpl_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PeriodicTaskImpl get() {
    return newInstance(ioDispatcherProvider.get());
  }

  public static PeriodicTaskImpl_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PeriodicTaskImpl_Factory(ioDispatcherProvider);
  }

  public static PeriodicTaskImpl newInstance(CoroutineDispatcher ioDispatcher) {
    return new PeriodicTaskImpl(ioDispatcher);
  }
}
