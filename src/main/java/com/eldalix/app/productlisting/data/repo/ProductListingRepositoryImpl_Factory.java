/*
 * Builds ProductListingRepositoryImpl from seven dependencies: a product listing utility, a
 * network client, a JSON parser, a logger, data store preferences, a search history provider and a
 * string resource provider. The providers are kept from construction and resolved only in get(),
 * which hands the values to the repository constructor in a fixed order. Scope metadata marks the
 * binding as singleton, so the component can reuse one repository, while the factory itself keeps
 * no instance and builds a new one on each get().
 */
package com.eldalix.app.productlisting.data.repo;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.productlisting.util.ProductListingUtil;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.ui.search.SearchHistoryProvider;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No qualifier is recorded, so each dependency is matched by its type alone. That includes
 * DataStorePref, which is a different type from the DataStorePrefManager used by the cache and
 * Contentstack factories.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ProductListingRepositoryImpl_Factory implements Factory<ProductListingRepositoryImpl> {
  private final Provider<ProductListingUtil> productListingUtilProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  // The name lacks a second Provider suffix, but like stringResourceProvider this field holds a
  // Provider wrapper, not the dependency itself, so get() must be called before use.
  private final Provider<SearchHistoryProvider> searchHistoryProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public ProductListingRepositoryImpl_Factory(Provider<ProductListingUtil> productListingUtilProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<Logger> loggerProvider, Provider<DataStorePref> dataStorePrefProvider,
      Provider<SearchHistoryProvider> searchHistoryProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.productListingUtilProvider = productListingUtilProvider;
    this.networkClientProvider = networkClientProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.loggerProvider = loggerProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.searchHistoryProvider = searchHistoryProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public ProductListingRepositoryImpl get() {
    // Resolves the seven providers in parameter order on each call, and a failure in any of them
    // leaves no repository built.
    return newInstance(productListingUtilProvider.get(), networkClientProvider.get(), jsonParserProvider.get(), loggerProvider.get(), dataStorePrefProvider.get(), searchHistoryProvider.get(), stringResourceProvider.get());
  }

  public static ProductListingRepositoryImpl_Factory create(
      Provider<ProductListingUtil> productListingUtilProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<Logger> loggerProvider, Provider<DataStorePref> dataStorePrefProvider,
      Provider<SearchHistoryProvider> searchHistoryProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    // Only assigns the providers to fields, so wiring this factory touches neither the network
    // client nor the preferences.
    return new ProductListingRepositoryImpl_Factory(productListingUtilProvider, networkClientProvider, jsonParserProvider, loggerProvider, dataStorePrefProvider, searchHistoryProvider, stringResourceProvider);
  }

  public static ProductListingRepositoryImpl newInstance(ProductListingUtil productListingUtil,
      NetworkClient networkClient, JsonParser jsonParser, Logger logger,
      DataStorePref dataStorePref, SearchHistoryProvider searchHistoryProvider,
      StringResourceProvider stringResourceProvider) {
    // Argument order matches the repository constructor. Each type is distinct, so a misordered
    // argument fails to compile.
    return new ProductListingRepositoryImpl(productListingUtil, networkClient, jsonParser, logger, dataStorePref, searchHistoryProvider, stringResourceProvider);
  }
}
