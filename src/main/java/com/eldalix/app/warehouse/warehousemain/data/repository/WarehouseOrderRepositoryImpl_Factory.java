/*
 * Builds WarehouseOrderRepositoryImpl for Dagger from seven providers: a network client, IOH
 * configuration, a coroutine dispatcher, Json, URI and warehouse utilities, and a token provider.
 * get() resolves all seven in constructor order and passes them to newInstance, which calls the
 * constructor directly. The class is recorded as Singleton-scoped, yet get() keeps nothing and
 * builds a new repository each time it runs.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository;

import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.util.network.UriUtil;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil;
import com.eldalix.app.warehouse.warehousemain.util.WhseBlankUtilTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * Records the IoDispatcher qualifier that applies to one of the constructor's dependencies,
 * alongside the Singleton scope.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WarehouseOrderRepositoryImpl_Factory implements Factory<WarehouseOrderRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  // Dispatcher handed to the repository as the third constructor argument.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<WarehouseUtil> warehouseUtilProvider;

  // Unlike the other fields, this name has no Provider suffix; it still holds a Provider, one
  // wrapping WhseBlankUtilTokenProvider.
  private final Provider<WhseBlankUtilTokenProvider> whseBlankUtilTokenProvider;

  // Stores all seven providers without calling any of them.
  public WarehouseOrderRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<UriUtil> uriUtilProvider, Provider<WarehouseUtil> warehouseUtilProvider,
      Provider<WhseBlankUtilTokenProvider> whseBlankUtilTokenProvider) {
    this.networkClientProvider = networkClientProvider;
    this.iohConfigProvider = iohConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.jsonProvider = jsonProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.warehouseUtilProvider = warehouseUtilProvider;
    this.whseBlankUtilTokenProvider = whseBlankUtilTokenProvider;
  }

  // Providers are read strictly left to right. If one throws, construction stops, no repository is
  // returned, and any providers after it are never queried.
  @Override
  public WarehouseOrderRepositoryImpl get() {
    return newInstance(networkClientProvider.get(), iohConfigProvider.get(), ioDispatcherProvider.get(), jsonProvider.get(), uriUtilProvider.get(), warehouseUtilProvider.get(), whseBlankUtilTokenProvider.get());
  }

  // Static counterpart to the constructor, taking the same seven providers in the same order.
  public static WarehouseOrderRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider, Provider<IOHConfigProvider> iohConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<UriUtil> uriUtilProvider, Provider<WarehouseUtil> warehouseUtilProvider,
      Provider<WhseBlankUtilTokenProvider> whseBlankUtilTokenProvider) {
    return new WarehouseOrderRepositoryImpl_Factory(networkClientProvider, iohConfigProvider, ioDispatcherProvider, jsonProvider, uriUtilProvider, warehouseUtilProvider, whseBlankUtilTokenProvider);
  }

  // Builds the repository from values already resolved, bypassing the providers. The parameter
  // order mirrors the repository constructor exactly.
  public static WarehouseOrderRepositoryImpl newInstance(NetworkClient networkClient,
      IOHConfigProvider iohConfigProvider, CoroutineDispatcher ioDispatcher, Json json,
      UriUtil uriUtil, WarehouseUtil warehouseUtil,
      WhseBlankUtilTokenProvider whseBlankUtilTokenProvider) {
    return new WarehouseOrderRepositoryImpl(networkClient, iohConfigProvider, ioDispatcher, json, uriUtil, warehouseUtil, whseBlankUtilTokenProvider);
  }
}
