/*
 * Dagger factory for BFFIOHRepositoryImpl, which needs seven collaborators: a network client, the
 * IOH config provider, the environment header config, a coroutine dispatcher, a JSON codec, a
 * logger and a URI helper. get() resolves each provider in turn and passes the values to the
 * constructor. create() is the provider-based way in, and newInstance() is the direct one.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.util.bff.BffCostcoEnvHeaderConfig;
import com.eldalix.app.util.network.UriUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * The scope metadata marks the binding as a singleton, so the component is expected to keep one
 * repository, even though this factory builds a new one on each get(). The qualifier metadata
 * means the injected dispatcher is the one bound under IoDispatcher, not an unqualified
 * dispatcher.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class BFFIOHRepositoryImpl_Factory implements Factory<BFFIOHRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  private final Provider<BffCostcoEnvHeaderConfig> bffCostcoEnvHeaderConfigProvider;

  /**
   * Supplies the IoDispatcher-qualified dispatcher; changing the qualifier would hand the
   * repository a different dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<UriUtil> uriUtilProvider;

  public BFFIOHRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<BffCostcoEnvHeaderConfig> bffCostcoEnvHeaderConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<UriUtil> uriUtilProvider) {
    this.networkClientProvider = networkClientProvider;
    this.iohConfigProvider = iohConfigProvider;
    this.bffCostcoEnvHeaderConfigProvider = bffCostcoEnvHeaderConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
    this.uriUtilProvider = uriUtilProvider;
  }

  @Override
  public BFFIOHRepositoryImpl get() {
    // All seven argument types are distinct, so a misordered argument fails to compile rather than
    // silently swapping values; keep this order aligned with the constructor when it changes.
    return newInstance(networkClientProvider.get(), iohConfigProvider.get(), bffCostcoEnvHeaderConfigProvider.get(), ioDispatcherProvider.get(), jsonProvider.get(), loggerProvider.get(), uriUtilProvider.get());
  }

  public static BFFIOHRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider,
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<BffCostcoEnvHeaderConfig> bffCostcoEnvHeaderConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<UriUtil> uriUtilProvider) {
    return new BFFIOHRepositoryImpl_Factory(networkClientProvider, iohConfigProvider, bffCostcoEnvHeaderConfigProvider, ioDispatcherProvider, jsonProvider, loggerProvider, uriUtilProvider);
  }

  /**
   * Builds the repository straight from ready values without any providers; the caller must supply
   * all seven.
   */
  public static BFFIOHRepositoryImpl newInstance(NetworkClient networkClient,
      IOHConfigProvider iohConfigProvider, BffCostcoEnvHeaderConfig bffCostcoEnvHeaderConfig,
      CoroutineDispatcher ioDispatcher, Json json, Logger logger, UriUtil uriUtil) {
    return new BFFIOHRepositoryImpl(networkClient, iohConfigProvider, bffCostcoEnvHeaderConfig, ioDispatcher, json, logger, uriUtil);
  }
}
