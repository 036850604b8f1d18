/*
 * Builds BFFSavingsRepositoryImpl objects for a Dagger component from six injected providers: a
 * network client, IOH configuration, an IO coroutine dispatcher, a JSON serializer, a logger and a
 * URI helper. The constructor or create stores the providers once. Each call to get resolves all
 * six in parameter order and hands them to newInstance, which runs the repository constructor. The
 * class keeps no reference to what it builds, so the Singleton scope named in its metadata has to
 * be applied by whatever holds the factory.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository.savings;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.ui.util.UriUtil;
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * The scope metadata records Singleton, and the qualifier metadata records that one dependency,
 * the coroutine dispatcher, is bound under IoDispatcher; neither changes what get does.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class BFFSavingsRepositoryImpl_Factory implements Factory<BFFSavingsRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  /**
   * Supplies the dispatcher bound under the IoDispatcher qualifier rather than an unqualified
   * CoroutineDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<UriUtil> uriUtilProvider;

  public BFFSavingsRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<UriUtil> uriUtilProvider) {
    this.networkClientProvider = networkClientProvider;
    this.iohConfigProvider = iohConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
    this.uriUtilProvider = uriUtilProvider;
  }

  @Override
  public BFFSavingsRepositoryImpl get() {
    // Every provider is resolved again on each call, so a new repository is built each time unless
    // the caller caches the result.
    return newInstance(networkClientProvider.get(), iohConfigProvider.get(), ioDispatcherProvider.get(), jsonProvider.get(), loggerProvider.get(), uriUtilProvider.get());
  }

  public static BFFSavingsRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider, Provider<IOHConfigProvider> iohConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<UriUtil> uriUtilProvider) {
    return new BFFSavingsRepositoryImpl_Factory(networkClientProvider, iohConfigProvider, ioDispatcherProvider, jsonProvider, loggerProvider, uriUtilProvider);
  }

  public static BFFSavingsRepositoryImpl newInstance(NetworkClient networkClient,
      IOHConfigProvider iohConfigProvider, CoroutineDispatcher ioDispatcher, Json json, Logger logger,
      UriUtil uriUtil) {
    return new BFFSavingsRepositoryImpl(networkClient, iohConfigProvider, ioDispatcher, json, logger, uriUtil);
  }
}
