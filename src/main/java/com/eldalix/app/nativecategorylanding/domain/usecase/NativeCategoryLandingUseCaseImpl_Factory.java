/*
 * Builds NativeCategoryLandingUseCaseImpl for Dagger from fourteen injected dependencies. Among
 * them are the global app store, remote configuration, a banner cache, stored preferences and the
 * dispatcher bound under the IoDispatcher qualifier. create stores the providers unresolved. get()
 * resolves all of them on each call and passes the values to newInstance, which invokes the
 * constructor. The parameter order is the same in the fields, the constructor, create and
 * newInstance, so adding or removing a dependency has to change all four together.
 */
package com.eldalix.app.nativecategorylanding.domain.usecase;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featuresearch.domain.usecase.NavigationLucidworksUseCase;
import com.eldalix.app.nativecategorylanding.data.CategoryLandingSortItemProvider;
import com.eldalix.app.nativecategorylanding.util.CategoryLandingMaxHeightRowUtil;
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache;
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Only the CoroutineDispatcher parameter is qualified, so the use case receives the IoDispatcher
 * binding, not the DefaultDispatcher one that the config provider factory uses.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class NativeCategoryLandingUseCaseImpl_Factory implements Factory<NativeCategoryLandingUseCaseImpl> {
  /**
   * Fields are Providers rather than values, so each dependency is looked up only when get() runs.
   * This one is bound in CategoryLandingModule's HelperModule.
   */
  private final Provider<CategoryLandingSortItemProvider> categoryLandingSortItemProvider;

  /**
   * The same Store<GlobalAppState> binding that the config provider factory receives.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<SdUiUseCase> sdUiUseCaseProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<AnnouncementBannerCache> announcementBannerCacheProvider;

  private final Provider<NavigationLucidworksUseCase> navigationLucidworksUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  /**
   * The only CoroutineDispatcher here; it carries the IoDispatcher qualifier named above the
   * class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Bound in CategoryLandingModule's UtilModule.
   */
  private final Provider<CategoryLandingMaxHeightRowUtil> maxHeightRowUtilProvider;

  /**
   * Assigns the providers in parameter order without calling any of them, so building the factory
   * does not touch the dependency graph.
   */
  public NativeCategoryLandingUseCaseImpl_Factory(
      Provider<CategoryLandingSortItemProvider> categoryLandingSortItemProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<NavigationLucidworksUseCase> navigationLucidworksUseCaseProvider,
      Provider<Logger> loggerProvider, Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CategoryLandingMaxHeightRowUtil> maxHeightRowUtilProvider) {
    this.categoryLandingSortItemProvider = categoryLandingSortItemProvider;
    this.storeProvider = storeProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.sdUiUseCaseProvider = sdUiUseCaseProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.announcementBannerCacheProvider = announcementBannerCacheProvider;
    this.navigationLucidworksUseCaseProvider = navigationLucidworksUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.maxHeightRowUtilProvider = maxHeightRowUtilProvider;
  }

  /**
   * Calls get() on all fourteen providers from left to right and builds a new use case each time.
   * If any provider throws, the providers after it are not resolved and no instance is made.
   */
  @Override
  public NativeCategoryLandingUseCaseImpl get() {
    // Argument positions follow the constructor: the sort item provider is first, the IO
    // dispatcher second to last and the max-height row utility last. Reordering here without
    // changing the constructor passes values to the wrong parameters, or fails to compile where
    // the types differ.
    return newInstance(categoryLandingSortItemProvider.get(), storeProvider.get(), localeUtilProvider.get(), sdUiUseCaseProvider.get(), stringResourceProvider.get(), remoteStringsProvider.get(), homeRemoteConfigProvider.get(), announcementBannerCacheProvider.get(), navigationLucidworksUseCaseProvider.get(), loggerProvider.get(), dataStorePrefManagerProvider.get(), searchRemoteConfigProvider.get(), ioDispatcherProvider.get(), maxHeightRowUtilProvider.get());
  }

  /**
   * Static entry point for component code; it only wraps the fourteen providers and leaves every
   * lookup to get().
   */
  public static NativeCategoryLandingUseCaseImpl_Factory create(
      Provider<CategoryLandingSortItemProvider> categoryLandingSortItemProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<NavigationLucidworksUseCase> navigationLucidworksUseCaseProvider,
      Provider<Logger> loggerProvider, Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CategoryLandingMaxHeightRowUtil> maxHeightRowUtilProvider) {
    return new NativeCategoryLandingUseCaseImpl_Factory(categoryLandingSortItemProvider, storeProvider, localeUtilProvider, sdUiUseCaseProvider, stringResourceProvider, remoteStringsProvider, homeRemoteConfigProvider, announcementBannerCacheProvider, navigationLucidworksUseCaseProvider, loggerProvider, dataStorePrefManagerProvider, searchRemoteConfigProvider, ioDispatcherProvider, maxHeightRowUtilProvider);
  }

  /**
   * Invokes the constructor with already resolved values, bypassing the providers, so a caller can
   * supply the dependencies directly.
   */
  public static NativeCategoryLandingUseCaseImpl newInstance(
      CategoryLandingSortItemProvider categoryLandingSortItemProvider,
      Store<GlobalAppState> store, LocaleUtil localeUtil, SdUiUseCase sdUiUseCase,
      StringResourceProvider stringResourceProvider, RemoteStrings remoteStrings,
      HomeRemoteConfigProvider homeRemoteConfigProvider,
      AnnouncementBannerCache announcementBannerCache,
      NavigationLucidworksUseCase navigationLucidworksUseCase, Logger logger,
      DataStorePrefManager dataStorePrefManager, SearchRemoteConfigProvider searchRemoteConfigProvider,
      CoroutineDispatcher ioDispatcher, CategoryLandingMaxHeightRowUtil maxHeightRowUtil) {
    return new NativeCategoryLandingUseCaseImpl(categoryLandingSortItemProvider, store, localeUtil, sdUiUseCase, stringResourceProvider, remoteStrings, homeRemoteConfigProvider, announcementBannerCache, navigationLucidworksUseCase, logger, dataStorePrefManager, searchRemoteConfigProvider, ioDispatcher, maxHeightRowUtil);
  }
}
