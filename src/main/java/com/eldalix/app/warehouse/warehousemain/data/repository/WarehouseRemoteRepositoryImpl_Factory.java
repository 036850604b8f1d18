/*
 * Builds WarehouseRemoteRepositoryImpl for Dagger from eleven providers. They cover configuration,
 * three caches (details, search results and gas), the network client, a JsonParser, Gson and
 * kotlinx Json, a logger, a WarehouseUtil and a LocaleUtil. get() queries every provider in the
 * constructor's parameter order and passes the values to newInstance. The Singleton scope appears
 * only as metadata; the factory itself constructs a new repository on every call.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseDetailsCache;
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseGasCache;
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseSearchResultCache;
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WarehouseRemoteRepositoryImpl_Factory implements Factory<WarehouseRemoteRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  // Supplies the details cache, the second constructor argument.
  private final Provider<WarehouseDetailsCache> warehouseDetailsCacheProvider;

  // Supplies the search-result cache, the third constructor argument.
  private final Provider<WarehouseSearchResultCache> warehouseSearchResultCacheProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  // Yields a WarehouseUtil despite the feature-util field name; the repository receives it as its
  // sixth argument.
  private final Provider<WarehouseUtil> warehouseFeatureUtilProvider;

  // Gson is injected alongside the JsonParser and kotlinx Json, so the repository receives three
  // separate JSON handlers.
  private final Provider<Gson> gsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Json> jsonProvider;

  // The gas cache sits tenth, after Json rather than next to the other caches. get(), create and
  // newInstance must all keep this same position.
  private final Provider<WarehouseGasCache> warehouseGasCacheProvider;

  // Locale utility, the last of the eleven arguments.
  private final Provider<LocaleUtil> localeUtilProvider;

  // Only stores the eleven providers; nothing is resolved until get().
  public WarehouseRemoteRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<WarehouseDetailsCache> warehouseDetailsCacheProvider,
      Provider<WarehouseSearchResultCache> warehouseSearchResultCacheProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<WarehouseUtil> warehouseFeatureUtilProvider, Provider<Gson> gsonProvider,
      Provider<Logger> loggerProvider, Provider<Json> jsonProvider,
      Provider<WarehouseGasCache> warehouseGasCacheProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    this.configurationProvider = configurationProvider;
    this.warehouseDetailsCacheProvider = warehouseDetailsCacheProvider;
    this.warehouseSearchResultCacheProvider = warehouseSearchResultCacheProvider;
    this.networkClientProvider = networkClientProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.warehouseFeatureUtilProvider = warehouseFeatureUtilProvider;
    this.gsonProvider = gsonProvider;
    this.loggerProvider = loggerProvider;
    this.jsonProvider = jsonProvider;
    this.warehouseGasCacheProvider = warehouseGasCacheProvider;
    this.localeUtilProvider = localeUtilProvider;
  }

  // Each call constructs a new repository. If a provider throws partway through, the providers
  // before it have already been called and no repository is returned.
  @Override
  public WarehouseRemoteRepositoryImpl get() {
    return newInstance(configurationProvider.get(), warehouseDetailsCacheProvider.get(), warehouseSearchResultCacheProvider.get(), networkClientProvider.get(), jsonParserProvider.get(), warehouseFeatureUtilProvider.get(), gsonProvider.get(), loggerProvider.get(), jsonProvider.get(), warehouseGasCacheProvider.get(), localeUtilProvider.get());
  }

  // Static factory mirroring the constructor's eleven-provider signature and order.
  public static WarehouseRemoteRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider,
      Provider<WarehouseDetailsCache> warehouseDetailsCacheProvider,
      Provider<WarehouseSearchResultCache> warehouseSearchResultCacheProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<WarehouseUtil> warehouseFeatureUtilProvider, Provider<Gson> gsonProvider,
      Provider<Logger> loggerProvider, Provider<Json> jsonProvider,
      Provider<WarehouseGasCache> warehouseGasCacheProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    return new WarehouseRemoteRepositoryImpl_Factory(configurationProvider, warehouseDetailsCacheProvider, warehouseSearchResultCacheProvider, networkClientProvider, jsonParserProvider, warehouseFeatureUtilProvider, gsonProvider, loggerProvider, jsonProvider, warehouseGasCacheProvider, localeUtilProvider);
  }

  // Constructs the repository directly from resolved dependencies, bypassing the providers. The
  // argument order matches the WarehouseRemoteRepositoryImpl constructor one to one.
  public static WarehouseRemoteRepositoryImpl newInstance(Configuration configuration,
      WarehouseDetailsCache warehouseDetailsCache,
      WarehouseSearchResultCache warehouseSearchResultCache, NetworkClient networkClient,
      JsonParser jsonParser, WarehouseUtil warehouseFeatureUtil, Gson gson, Logger logger,
      Json json, WarehouseGasCache warehouseGasCache, LocaleUtil localeUtil) {
    return new WarehouseRemoteRepositoryImpl(configuration, warehouseDetailsCache, warehouseSearchResultCache, networkClient, jsonParser, warehouseFeatureUtil, gson, logger, json, warehouseGasCache, localeUtil);
  }
}
