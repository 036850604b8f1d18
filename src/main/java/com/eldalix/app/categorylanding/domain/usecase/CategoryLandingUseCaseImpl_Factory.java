/*
 * Builds CategoryLandingUseCaseImpl for dependency injection from fifteen dependencies, among them
 * the sort item provider, the global app state store, string sources, remote config, search use
 * cases, a logger, a coroutine dispatcher, the row-height util and the preference manager. The
 * constructor stores one provider per dependency. get resolves all fifteen at call time and hands
 * them to newInstance, which passes them positionally to the implementation constructor. create is
 * the static entry point that builds the factory from the same providers in the same order.
 */
package com.eldalix.app.categorylanding.domain.usecase;

import com.eldalix.app.categorylanding.data.CategoryLandingSortItemProvider;
import com.eldalix.app.categorylanding.util.CategoryLandingMaxHeightRowUtil;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featuresearch.domain.usecase.NavigationLucidworksUseCase;
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase;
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
 * Empty scope metadata means the use case is unscoped, so every get call builds a new
 * CategoryLandingUseCaseImpl, even though some dependencies, like the sort item provider, are
 * shared singletons.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class CategoryLandingUseCaseImpl_Factory implements Factory<CategoryLandingUseCaseImpl> {
  /**
   * Fields hold providers rather than instances, so each dependency is looked up per get call,
   * after the component is fully built.
   */
  private final Provider<CategoryLandingSortItemProvider> categoryLandingSortItemProvider;

  /**
   * The generic type must match exactly, because a Store of any other state type is a different
   * binding.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<SdUiUseCase> sdUiUseCaseProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<AnnouncementBannerCache> announcementBannerCacheProvider;

  private final Provider<NavigationLucidworksUseCase> navigationLucidworksUseCaseProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  /**
   * Plain CoroutineDispatcher type, so which dispatcher arrives depends on the qualifier recorded
   * above, not on this field.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CategoryLandingMaxHeightRowUtil> maxHeightRowUtilProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * Parameter order here, in create and in newInstance must stay identical. All fifteen types are
   * distinct, so a swap fails to compile rather than silently mixing dependencies.
   */
  public CategoryLandingUseCaseImpl_Factory(
      Provider<CategoryLandingSortItemProvider> categoryLandingSortItemProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<NavigationLucidworksUseCase> navigationLucidworksUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider, Provider<Logger> loggerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CategoryLandingMaxHeightRowUtil> maxHeightRowUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.categoryLandingSortItemProvider = categoryLandingSortItemProvider;
    this.storeProvider = storeProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.sdUiUseCaseProvider = sdUiUseCaseProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.announcementBannerCacheProvider = announcementBannerCacheProvider;
    this.navigationLucidworksUseCaseProvider = navigationLucidworksUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.maxHeightRowUtilProvider = maxHeightRowUtilProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public CategoryLandingUseCaseImpl get() {
    // Providers are called left to right in constructor order. An exception from any one aborts
    // before the constructor runs, and the instances resolved before it are simply dropped.
    return newInstance(categoryLandingSortItemProvider.get(), storeProvider.get(), localeUtilProvider.get(), sdUiUseCaseProvider.get(), stringResourceProvider.get(), remoteStringsProvider.get(), homeRemoteConfigProvider.get(), announcementBannerCacheProvider.get(), navigationLucidworksUseCaseProvider.get(), searchUseCaseProvider.get(), loggerProvider.get(), searchRemoteConfigProvider.get(), ioDispatcherProvider.get(), maxHeightRowUtilProvider.get(), dataStorePrefManagerProvider.get());
  }

  /**
   * Static entry used to wire this factory. It only stores the providers and resolves nothing.
   */
  public static CategoryLandingUseCaseImpl_Factory create(
      Provider<CategoryLandingSortItemProvider> categoryLandingSortItemProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<NavigationLucidworksUseCase> navigationLucidworksUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider, Provider<Logger> loggerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CategoryLandingMaxHeightRowUtil> maxHeightRowUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new CategoryLandingUseCaseImpl_Factory(categoryLandingSortItemProvider, storeProvider, localeUtilProvider, sdUiUseCaseProvider, stringResourceProvider, remoteStringsProvider, homeRemoteConfigProvider, announcementBannerCacheProvider, navigationLucidworksUseCaseProvider, searchUseCaseProvider, loggerProvider, searchRemoteConfigProvider, ioDispatcherProvider, maxHeightRowUtilProvider, dataStorePrefManagerProvider);
  }

  /**
   * Calls the constructor directly with already-resolved instances, so it can also build the use
   * case by hand, for example with fakes, without any providers.
   */
  public static CategoryLandingUseCaseImpl newInstance(
      CategoryLandingSortItemProvider categoryLandingSortItemProvider,
      Store<GlobalAppState> store, LocaleUtil localeUtil, SdUiUseCase sdUiUseCase,
      StringResourceProvider stringResourceProvider, RemoteStrings remoteStrings,
      HomeRemoteConfigProvider homeRemoteConfigProvider,
      AnnouncementBannerCache announcementBannerCache,
      NavigationLucidworksUseCase navigationLucidworksUseCase, SearchUseCase searchUseCase,
      Logger logger, SearchRemoteConfigProvider searchRemoteConfigProvider,
      CoroutineDispatcher ioDispatcher, CategoryLandingMaxHeightRowUtil maxHeightRowUtil,
      DataStorePrefManager dataStorePrefManager) {
    // Adding a dependency means adding it in the same slot to the fields, this constructor,
    // create, get and newInstance.
    return new CategoryLandingUseCaseImpl(categoryLandingSortItemProvider, store, localeUtil, sdUiUseCase, stringResourceProvider, remoteStrings, homeRemoteConfigProvider, announcementBannerCache, navigationLucidworksUseCase, searchUseCase, logger, searchRemoteConfigProvider, ioDispatcher, maxHeightRowUtil, dataStorePrefManager);
  }
}
