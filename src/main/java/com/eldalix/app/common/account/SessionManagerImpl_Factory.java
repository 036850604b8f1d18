/*
 * Supplies SessionManagerImpl to Dagger from one CoroutineDispatcher provider, the one qualified
 * as DefaultDispatcher according to the QualifierMetadata. The provider is stored at construction
 * and resolved on each get, which passes the dispatcher to the constructor through newInstance.
 */
package com.eldalix.app.common.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
public final class SessionManagerImpl_Factory implements Factory<SessionManagerImpl> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Keeps the provider unresolved, so the dispatcher is fetched only when get runs.
   */
  public SessionManagerImpl_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public SessionManagerImpl get() {
    return newInstance(defaultDispatcherProvider.get());
  }

  public static SessionManagerImpl_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new SessionManagerImpl_Factory(defaultDispatcherProvider);
  }

  public static SessionManagerImpl newInstance(CoroutineDispatcher defaultDispatcher) {
    return new SessionManagerImpl(defaultDispatcher);
  }
}
