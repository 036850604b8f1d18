/*
 * Builds OrderCakeRepositoryImpl instances for Dagger from eight providers, one for each
 * constructor argument. create wraps the providers in a factory, get resolves every provider and
 * passes the values to newInstance, and newInstance calls the constructor directly. The factory
 * keeps no instance of its own, so each get call constructs a new repository. The
 * javax.inject.Singleton scope recorded on the class is applied by the component that holds this
 * factory. The qualifier metadata marks the dispatcher as the one bound under IoDispatcher.
 */
package com.eldalix.app.warehouse.warehousecakeorder.data.repository;

import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.util.network.UriUtil;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;
import com.eldalix.app.warehouse.warehousemain.util.WhseBlankUtilTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * Factory of {@link OrderCakeRepositoryImpl}.
 * @see OrderCakeRepositoryImpl#OrderCakeRepositoryImpl(NetworkClient, IOHConfigProvider, CoroutineDispatcher, Json, Logger, UriUtil, WhseBlankUtilTokenProvider, Passkey)
 */
// FQN: com.eldalix.app.warehouse.warehousecakeorder.data.repository.OrderCakeRepositoryImpl_Factory
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class OrderCakeRepositoryImpl_Factory implements Factory<OrderCakeRepositoryImpl> {
  /**
   * Providers are held rather than resolved, so each dependency is fetched only when get runs.
   */
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  /**
   * Supplies the dispatcher bound under the IoDispatcher qualifier, not just any
   * CoroutineDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<WhseBlankUtilTokenProvider> whseBlankUtilTokenProvider;

  private final Provider<Passkey> passkeyProvider;

  /**
   * Stores the providers only; nothing is resolved here, so building the factory constructs no
   * dependency.
   */
  public OrderCakeRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<UriUtil> uriUtilProvider,
      Provider<WhseBlankUtilTokenProvider> whseBlankUtilTokenProvider,
      Provider<Passkey> passkeyProvider) {
    this.networkClientProvider = networkClientProvider;
    this.iohConfigProvider = iohConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.whseBlankUtilTokenProvider = whseBlankUtilTokenProvider;
    this.passkeyProvider = passkeyProvider;
  }

  @Override
  public OrderCakeRepositoryImpl get() {
    // Calls each provider's get once per invocation, in constructor order, so any unscoped
    // dependency is created afresh for every repository built.
    return newInstance(networkClientProvider.get(), iohConfigProvider.get(), ioDispatcherProvider.get(), jsonProvider.get(), loggerProvider.get(), uriUtilProvider.get(), whseBlankUtilTokenProvider.get(), passkeyProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static OrderCakeRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider,
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<UriUtil> uriUtilProvider,
      Provider<WhseBlankUtilTokenProvider> whseBlankUtilTokenProvider,
      Provider<Passkey> passkeyProvider) {
    return new OrderCakeRepositoryImpl_Factory(networkClientProvider, iohConfigProvider, ioDispatcherProvider, jsonProvider, loggerProvider, uriUtilProvider, whseBlankUtilTokenProvider, passkeyProvider);
  }

  /**
   * Builds the repository from values that are already resolved, without providers, so no scoping
   * applies.
   */
  public static OrderCakeRepositoryImpl newInstance(NetworkClient networkClient,
      IOHConfigProvider iohConfigProvider, CoroutineDispatcher ioDispatcher, Json json,
      Logger logger, UriUtil uriUtil, WhseBlankUtilTokenProvider whseBlankUtilTokenProvider,
      Passkey passkey) {
    return new OrderCakeRepositoryImpl(networkClient, iohConfigProvider, ioDispatcher, json, logger, uriUtil, whseBlankUtilTokenProvider, passkey);
  }
}
