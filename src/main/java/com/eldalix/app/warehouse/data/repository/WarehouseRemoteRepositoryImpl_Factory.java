/*
 * Assembles a WarehouseRemoteRepositoryImpl from eight dependencies: configuration, the details
 * and search-result caches, a network client, a JsonParser, a WarehouseUtil, a Gson instance and a
 * logger. The constructor only stores the eight providers. get() reads each provider and forwards
 * the values to newInstance, which calls the repository constructor with the same argument order.
 * create() wraps providers, while newInstance suits callers that already hold the objects. The two
 * cache parameters are of the types produced by the two cache factories in this package.
 */
package com.eldalix.app.warehouse.data.repository;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.warehouse.data.cache.WarehouseDetailsCache;
import com.eldalix.app.warehouse.data.cache.WarehouseSearchResultCache;
import com.eldalix.app.warehouse.util.WarehouseUtil;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WarehouseRemoteRepositoryImpl_Factory implements Factory<WarehouseRemoteRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<WarehouseDetailsCache> warehouseDetailsCacheProvider;

  private final Provider<WarehouseSearchResultCache> warehouseSearchResultCacheProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<WarehouseUtil> warehouseFeatureUtilProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Providers are stored as given, with no null checks, so a missing provider only shows up as a
   * NullPointerException when get() calls it.
   */
  public WarehouseRemoteRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<WarehouseDetailsCache> warehouseDetailsCacheProvider,
      Provider<WarehouseSearchResultCache> warehouseSearchResultCacheProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<WarehouseUtil> warehouseFeatureUtilProvider, Provider<Gson> gsonProvider,
      Provider<Logger> loggerProvider) {
    this.configurationProvider = configurationProvider;
    this.warehouseDetailsCacheProvider = warehouseDetailsCacheProvider;
    this.warehouseSearchResultCacheProvider = warehouseSearchResultCacheProvider;
    this.networkClientProvider = networkClientProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.warehouseFeatureUtilProvider = warehouseFeatureUtilProvider;
    this.gsonProvider = gsonProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call queries all eight providers once, left to right in parameter order, and returns a
   * new repository. It does not keep the instance, despite the Singleton scope metadata.
   */
  @Override
  public WarehouseRemoteRepositoryImpl get() {
    return newInstance(configurationProvider.get(), warehouseDetailsCacheProvider.get(), warehouseSearchResultCacheProvider.get(), networkClientProvider.get(), jsonParserProvider.get(), warehouseFeatureUtilProvider.get(), gsonProvider.get(), loggerProvider.get());
  }

  public static WarehouseRemoteRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider,
      Provider<WarehouseDetailsCache> warehouseDetailsCacheProvider,
      Provider<WarehouseSearchResultCache> warehouseSearchResultCacheProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<WarehouseUtil> warehouseFeatureUtilProvider, Provider<Gson> gsonProvider,
      Provider<Logger> loggerProvider) {
    return new WarehouseRemoteRepositoryImpl_Factory(configurationProvider, warehouseDetailsCacheProvider, warehouseSearchResultCacheProvider, networkClientProvider, jsonParserProvider, warehouseFeatureUtilProvider, gsonProvider, loggerProvider);
  }

  /**
   * All eight parameter types differ. If the repository constructor's parameter order changes,
   * this call fails to compile rather than silently mixing up dependencies, so keep both orders
   * aligned when adding or removing one.
   */
  public static WarehouseRemoteRepositoryImpl newInstance(Configuration configuration,
      WarehouseDetailsCache warehouseDetailsCache,
      WarehouseSearchResultCache warehouseSearchResultCache, NetworkClient networkClient,
      JsonParser jsonParser, WarehouseUtil warehouseFeatureUtil, Gson gson, Logger logger) {
    return new WarehouseRemoteRepositoryImpl(configuration, warehouseDetailsCache, warehouseSearchResultCache, networkClient, jsonParser, warehouseFeatureUtil, gson, logger);
  }
}
