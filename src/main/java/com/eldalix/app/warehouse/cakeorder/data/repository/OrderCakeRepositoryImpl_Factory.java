/*
 * Builds OrderCakeRepositoryImpl objects for Dagger from six providers held in final fields.
 * create() wraps the providers in a factory, get() resolves all six and forwards them to
 * newInstance(), and newInstance() calls the constructor with the values in the same order. The
 * metadata records singleton scope, yet this class keeps no instance, so any reuse depends on
 * whoever calls get().
 */
package com.eldalix.app.warehouse.cakeorder.data.repository;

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
 * Records that a dependency of this constructor carries the IoDispatcher qualifier. The provider
 * passed for that slot has to match the qualified binding, not an unqualified one of the same
 * type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class OrderCakeRepositoryImpl_Factory implements Factory<OrderCakeRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<UriUtil> uriUtilProvider;

  public OrderCakeRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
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
  public OrderCakeRepositoryImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order. A
    // provider that throws stops construction before the later ones are asked.
    return newInstance(networkClientProvider.get(), iohConfigProvider.get(), ioDispatcherProvider.get(), jsonProvider.get(), loggerProvider.get(), uriUtilProvider.get());
  }

  public static OrderCakeRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider, Provider<IOHConfigProvider> iohConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<UriUtil> uriUtilProvider) {
    return new OrderCakeRepositoryImpl_Factory(networkClientProvider, iohConfigProvider, ioDispatcherProvider, jsonProvider, loggerProvider, uriUtilProvider);
  }

  public static OrderCakeRepositoryImpl newInstance(NetworkClient networkClient,
      IOHConfigProvider iohConfigProvider, CoroutineDispatcher ioDispatcher, Json json,
      Logger logger, UriUtil uriUtil) {
    return new OrderCakeRepositoryImpl(networkClient, iohConfigProvider, ioDispatcher, json, logger, uriUtil);
  }
}
