/*
 * A Dagger factory for TmxUseCaseImpl, the class that combines the most security dependencies. It
 * takes the application Context, preference storage, a logger, the session utility, the config
 * provider, the TMX repository and an IO dispatcher. All seven are resolved on each get and passed
 * to newInstance. The repository it receives is the TmxRepositoryImpl built by its own factory,
 * through the SecurityModule binding. The config provider is shared with that repository through
 * the same binding.
 */
package com.eldalix.app.security.domain;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.security.config.TmxConfigProvider;
import com.eldalix.app.security.data.repository.TmxRepository;
import com.eldalix.app.security.util.SessionUtil;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class TmxUseCaseImpl_Factory implements Factory<TmxUseCaseImpl> {
  // Because the application context is injected, the use case can outlive any single Activity
  // without keeping that Activity alive.
  private final Provider<Context> contextProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SessionUtil> sessionUtilProvider;

  private final Provider<TmxConfigProvider> tmxConfigProvider;

  private final Provider<TmxRepository> tmxRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TmxUseCaseImpl_Factory(Provider<Context> contextProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<SessionUtil> sessionUtilProvider, Provider<TmxConfigProvider> tmxConfigProvider,
      Provider<TmxRepository> tmxRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.loggerProvider = loggerProvider;
    this.sessionUtilProvider = sessionUtilProvider;
    this.tmxConfigProvider = tmxConfigProvider;
    this.tmxRepositoryProvider = tmxRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TmxUseCaseImpl get() {
    // The seven providers are resolved in constructor order. If any one of them fails, no use case
    // is created and the exception reaches the caller of get.
    return newInstance(contextProvider.get(), dataStorePrefManagerProvider.get(), loggerProvider.get(), sessionUtilProvider.get(), tmxConfigProvider.get(), tmxRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static TmxUseCaseImpl_Factory create(Provider<Context> contextProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<SessionUtil> sessionUtilProvider, Provider<TmxConfigProvider> tmxConfigProvider,
      Provider<TmxRepository> tmxRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TmxUseCaseImpl_Factory(contextProvider, dataStorePrefManagerProvider, loggerProvider, sessionUtilProvider, tmxConfigProvider, tmxRepositoryProvider, ioDispatcherProvider);
  }

  // Lets code that already holds all seven dependencies, such as a test, build the use case
  // without creating providers.
  public static TmxUseCaseImpl newInstance(Context context,
      DataStorePrefManager dataStorePrefManager, Logger logger, SessionUtil sessionUtil,
      TmxConfigProvider tmxConfigProvider, TmxRepository tmxRepository,
      CoroutineDispatcher ioDispatcher) {
    return new TmxUseCaseImpl(context, dataStorePrefManager, logger, sessionUtil, tmxConfigProvider, tmxRepository, ioDispatcher);
  }
}
