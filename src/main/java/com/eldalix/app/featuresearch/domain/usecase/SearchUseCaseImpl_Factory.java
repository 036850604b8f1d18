/*
 * Builds SearchUseCaseImpl for Dagger from eleven dependencies, the widest of the three factories.
 * create stores one provider per constructor parameter, get() resolves them all on each call, and
 * newInstance runs the constructor, so no result is reused here. One input is the FilterUseCase
 * interface, which FeatureSearchModule maps to FilterUseCaseImpl. Building a search use case can
 * therefore also resolve that implementation's seven inputs, among them a second request for
 * GrsSearchUseCase.
 */
package com.eldalix.app.featuresearch.domain.usecase;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.grs.config.GrsConfigProvider;
import com.eldalix.app.grs.usecase.GrsSearchUseCase;
import com.eldalix.app.sdui.contentstack.cache.SearchServiceConfigCache;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;
import com.eldalix.app.ui.search.SearchHistoryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty qualifier and scope metadata: no parameter is qualified, and this class does not cache the
 * result across repeated get() calls.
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
public final class SearchUseCaseImpl_Factory implements Factory<SearchUseCaseImpl> {
  // Requested here and again inside FilterUseCaseImpl, so one search use case may cause two
  // GrsSearchUseCase lookups unless that type is shared.
  private final Provider<GrsSearchUseCase> grsUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  // Typed on the interface, not FilterUseCaseImpl, so the graph resolves it through the @Binds
  // entry in FeatureSearchModule; removing that binding leaves this dependency unsatisfied.
  private final Provider<FilterUseCase> filterUseCaseProvider;

  private final Provider<GrsConfigProvider> grsConfigProvider;

  private final Provider<SearchHistoryProvider> searchHistoryProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<SearchServiceConfigCache> searchServiceConfigCacheProvider;

  // Keeps all eleven providers as given; none is invoked until get().
  public SearchUseCaseImpl_Factory(Provider<GrsSearchUseCase> grsUseCaseProvider,
      Provider<Logger> loggerProvider, Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<FilterUseCase> filterUseCaseProvider,
      Provider<GrsConfigProvider> grsConfigProvider,
      Provider<SearchHistoryProvider> searchHistoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchServiceConfigCache> searchServiceConfigCacheProvider) {
    this.grsUseCaseProvider = grsUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.grsConfigProvider = grsConfigProvider;
    this.searchHistoryProvider = searchHistoryProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.searchServiceConfigCacheProvider = searchServiceConfigCacheProvider;
  }

  @Override
  public SearchUseCaseImpl get() {
    // Calls the eleven providers left to right, grsUseCaseProvider first and
    // searchServiceConfigCacheProvider last. If filterUseCaseProvider builds a fresh
    // FilterUseCaseImpl, its own seven lookups happen at that point in the sequence.
    return newInstance(grsUseCaseProvider.get(), loggerProvider.get(), homeRemoteConfigProvider.get(), searchRemoteConfigProvider.get(), warehouseConfigHandlerProvider.get(), localeUtilProvider.get(), filterUseCaseProvider.get(), grsConfigProvider.get(), searchHistoryProvider.get(), dataStorePrefManagerProvider.get(), searchServiceConfigCacheProvider.get());
  }

  // Static entry point that takes the same providers as the constructor, in the same order.
  public static SearchUseCaseImpl_Factory create(Provider<GrsSearchUseCase> grsUseCaseProvider,
      Provider<Logger> loggerProvider, Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<FilterUseCase> filterUseCaseProvider,
      Provider<GrsConfigProvider> grsConfigProvider,
      Provider<SearchHistoryProvider> searchHistoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchServiceConfigCache> searchServiceConfigCacheProvider) {
    return new SearchUseCaseImpl_Factory(grsUseCaseProvider, loggerProvider, homeRemoteConfigProvider, searchRemoteConfigProvider, warehouseConfigHandlerProvider, localeUtilProvider, filterUseCaseProvider, grsConfigProvider, searchHistoryProvider, dataStorePrefManagerProvider, searchServiceConfigCacheProvider);
  }

  // Takes already-resolved instances; the filterUseCase argument may be any FilterUseCase, which
  // lets a caller bypass the module binding.
  public static SearchUseCaseImpl newInstance(GrsSearchUseCase grsUseCase, Logger logger,
      HomeRemoteConfigProvider homeRemoteConfigProvider,
      SearchRemoteConfigProvider searchRemoteConfigProvider,
      WarehouseConfigHandler warehouseConfigHandler, LocaleUtil localeUtil, FilterUseCase filterUseCase,
      GrsConfigProvider grsConfigProvider, SearchHistoryProvider searchHistoryProvider,
      DataStorePrefManager dataStorePrefManager, SearchServiceConfigCache searchServiceConfigCache) {
    // Adding a constructor dependency means updating the field list, constructor, create, get()
    // and this call together, keeping one order throughout.
    return new SearchUseCaseImpl(grsUseCase, logger, homeRemoteConfigProvider, searchRemoteConfigProvider, warehouseConfigHandler, localeUtil, filterUseCase, grsConfigProvider, searchHistoryProvider, dataStorePrefManager, searchServiceConfigCache);
  }
}
