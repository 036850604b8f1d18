/*
 * Dagger factory that builds BFFSavingsRepositoryImpl from six dependencies: a network client, the
 * IOH config provider, a coroutine dispatcher, a Json serializer, a Logger and a URI helper.
 * create() captures one provider per dependency, get() resolves all six at call time, and
 * newInstance() passes them straight to the constructor in that fixed order.
 */
package com.eldalix.app.warehouse.warehousesavings.data.repository;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.util.network.UriUtil;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class BFFSavingsRepositoryImpl_Factory implements Factory<BFFSavingsRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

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
    // Each get() resolves every provider and yields a new repository; reuse under the singleton
    // scope comes from the component, not from this factory.
    return newInstance(networkClientProvider.get(), iohConfigProvider.get(), ioDispatcherProvider.get(), jsonProvider.get(), loggerProvider.get(), uriUtilProvider.get());
  }

  public static BFFSavingsRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider, Provider<IOHConfigProvider> iohConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<UriUtil> uriUtilProvider) {
    return new BFFSavingsRepositoryImpl_Factory(networkClientProvider, iohConfigProvider, ioDispatcherProvider, jsonProvider, loggerProvider, uriUtilProvider);
  }

  /**
   * The parameter order here must match the constructor of BFFSavingsRepositoryImpl; because every
   * parameter has a distinct type, a reordering fails to compile instead of silently mixing
   * values.
   */
  public static BFFSavingsRepositoryImpl newInstance(NetworkClient networkClient,
      IOHConfigProvider iohConfigProvider, CoroutineDispatcher ioDispatcher, Json json,
      Logger logger, UriUtil uriUtil) {
    return new BFFSavingsRepositoryImpl(networkClient, iohConfigProvider, ioDispatcher, json, logger, uriUtil);
  }
}
