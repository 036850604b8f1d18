/*
 * Builds BFFIOHRepositoryImpl objects from six providers: a network client, an IOHConfigProvider,
 * a coroutine dispatcher, a Json instance, a logger and a UriUtil. get() reads each provider once,
 * in that order, and forwards the values through newInstance to the repository constructor.
 * create() wraps providers, and newInstance takes values the caller already holds.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.ui.util.UriUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * The recorded IoDispatcher qualifier belongs to the CoroutineDispatcher parameter, the only
 * dispatcher in the list. The dispatcher passed in is therefore the one bound under that
 * qualifier, not an unqualified or DefaultDispatcher one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class BFFIOHRepositoryImpl_Factory implements Factory<BFFIOHRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<UriUtil> uriUtilProvider;

  // Nothing is checked here. A null provider fails only later, when get() dereferences it.
  public BFFIOHRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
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

  // Each call returns a new repository built from fresh provider reads, because the Singleton
  // scope above is not enforced by this method.
  @Override
  public BFFIOHRepositoryImpl get() {
    return newInstance(networkClientProvider.get(), iohConfigProvider.get(), ioDispatcherProvider.get(), jsonProvider.get(), loggerProvider.get(), uriUtilProvider.get());
  }

  public static BFFIOHRepositoryImpl_Factory create(Provider<NetworkClient> networkClientProvider,
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<UriUtil> uriUtilProvider) {
    return new BFFIOHRepositoryImpl_Factory(networkClientProvider, iohConfigProvider, ioDispatcherProvider, jsonProvider, loggerProvider, uriUtilProvider);
  }

  public static BFFIOHRepositoryImpl newInstance(NetworkClient networkClient,
      IOHConfigProvider iohConfigProvider, CoroutineDispatcher ioDispatcher, Json json,
      Logger logger, UriUtil uriUtil) {
    return new BFFIOHRepositoryImpl(networkClient, iohConfigProvider, ioDispatcher, json, logger, uriUtil);
  }
}
