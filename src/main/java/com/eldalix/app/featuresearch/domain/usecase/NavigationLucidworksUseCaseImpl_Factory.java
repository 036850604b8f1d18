/*
 * Builds the navigation use-case implementation for Dagger from eight dependencies: a navigation
 * repository, two remote-config providers, locale and logging helpers, warehouse config,
 * preferences storage and the global app-state store. create wraps the providers once, get()
 * resolves all eight on each call, and newInstance invokes the constructor, so each call produces
 * a new object. Through FeatureSearchModule, this is what callers receive when they ask for the
 * navigation use-case interface.
 */
package com.eldalix.app.featuresearch.domain.usecase;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.lucidworks.data.repo.NavigationLWRepository;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Nothing here caches: the empty scope metadata leaves any reuse of the result to whatever wraps
 * this factory.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NavigationLucidworksUseCaseImpl_Factory implements Factory<NavigationLucidworksUseCaseImpl> {
  // Providers are held rather than values, so constructing this factory creates none of its
  // dependencies.
  private final Provider<NavigationLWRepository> navigationLWRepositoryProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // Keyed on the full parameterized type Store<GlobalAppState>, so the graph must bind exactly
  // that type; a Store of another state type would not match.
  private final Provider<Store<GlobalAppState>> storeProvider;

  // Assigns all eight providers without checking or calling any of them.
  public NavigationLucidworksUseCaseImpl_Factory(
      Provider<NavigationLWRepository> navigationLWRepositoryProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<Logger> loggerProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    this.navigationLWRepositoryProvider = navigationLWRepositoryProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.loggerProvider = loggerProvider;
    this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public NavigationLucidworksUseCaseImpl get() {
    // Resolves the providers in parameter order, repository first and store last; a failure in any
    // provider aborts construction with its exception.
    return newInstance(navigationLWRepositoryProvider.get(), homeRemoteConfigProvider.get(), searchRemoteConfigProvider.get(), localeUtilProvider.get(), loggerProvider.get(), warehouseConfigHandlerProvider.get(), dataStorePrefManagerProvider.get(), storeProvider.get());
  }

  public static NavigationLucidworksUseCaseImpl_Factory create(
      Provider<NavigationLWRepository> navigationLWRepositoryProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<Logger> loggerProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    return new NavigationLucidworksUseCaseImpl_Factory(navigationLWRepositoryProvider, homeRemoteConfigProvider, searchRemoteConfigProvider, localeUtilProvider, loggerProvider, warehouseConfigHandlerProvider, dataStorePrefManagerProvider, storeProvider);
  }

  // Takes already-resolved instances; homeRemoteConfigProvider and searchRemoteConfigProvider are
  // the config objects themselves, not Provider wrappers.
  public static NavigationLucidworksUseCaseImpl newInstance(
      NavigationLWRepository navigationLWRepository, HomeRemoteConfigProvider homeRemoteConfigProvider,
      SearchRemoteConfigProvider searchRemoteConfigProvider, LocaleUtil localeUtil, Logger logger,
      WarehouseConfigHandler warehouseConfigHandler, DataStorePrefManager dataStorePrefManager,
      Store<GlobalAppState> store) {
    // Argument order mirrors the constructor. Adding a dependency there means adding a field, a
    // constructor parameter, a create parameter, a get() call and an argument here.
    return new NavigationLucidworksUseCaseImpl(navigationLWRepository, homeRemoteConfigProvider, searchRemoteConfigProvider, localeUtil, logger, warehouseConfigHandler, dataStorePrefManager, store);
  }
}
