/*
 * A Dagger factory for TmxRepositoryImpl. It gathers the network client, the TmxConfigProvider,
 * preference storage, a logger and an IO coroutine dispatcher, then builds the repository through
 * newInstance. The config provider injected here is the one bound in SecurityModule, so the
 * repository and TmxUseCaseImpl receive the same binding.
 */
package com.eldalix.app.security.data.repository;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.security.config.TmxConfigProvider;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class TmxRepositoryImpl_Factory implements Factory<TmxRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  /**
   * This field is named without the usual Provider suffix, but it still holds a
   * Provider<TmxConfigProvider>, not the config provider itself.
   */
  private final Provider<TmxConfigProvider> tmxConfigProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The dispatcher is passed in rather than chosen inside the repository, so tests can supply a
   * different dispatcher through this factory.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TmxRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<TmxConfigProvider> tmxConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.networkClientProvider = networkClientProvider;
    this.tmxConfigProvider = tmxConfigProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TmxRepositoryImpl get() {
    // Arguments are resolved in constructor order. Reordering them here without changing
    // TmxRepositoryImpl's constructor would not compile, because the types differ.
    return newInstance(networkClientProvider.get(), tmxConfigProvider.get(), dataStorePrefManagerProvider.get(), loggerProvider.get(), ioDispatcherProvider.get());
  }

  public static TmxRepositoryImpl_Factory create(Provider<NetworkClient> networkClientProvider,
      Provider<TmxConfigProvider> tmxConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TmxRepositoryImpl_Factory(networkClientProvider, tmxConfigProvider, dataStorePrefManagerProvider, loggerProvider, ioDispatcherProvider);
  }

  public static TmxRepositoryImpl newInstance(NetworkClient networkClient,
      TmxConfigProvider tmxConfigProvider, DataStorePrefManager dataStorePrefManager, Logger logger,
      CoroutineDispatcher ioDispatcher) {
    return new TmxRepositoryImpl(networkClient, tmxConfigProvider, dataStorePrefManager, logger, ioDispatcher);
  }
}
