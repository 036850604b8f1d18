/*
 * Dagger factory that builds ContentStackRepositoryImpl from fifteen dependencies. The component
 * calls create() once with one Provider per dependency, and later calls get(). get() resolves
 * every provider and passes the results to newInstance(), which calls the repository constructor.
 * The singleton scope recorded in ScopeMetadata is not enforced here: get() itself builds a new
 * repository on every call, so any caching must come from whatever wraps this factory.
 */
package com.eldalix.app.nativehome.data.repository;

import com.eldalix.app.contentstack.SdUiContentstackConfigProvider;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.nativehome.data.repository.cache.AdobeRequestCache;
import com.eldalix.app.nativehome.data.repository.cache.BffRequestCache;
import com.eldalix.app.sdui.adobeTarget.AdobeTarget;
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache;
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache;
import com.eldalix.app.sdui.contentstack.cache.HomepageCache;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.RequestQueryUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Two constructor parameters share the CoroutineDispatcher type, so the MainDispatcher and
 * IoDispatcher qualifiers listed here are what tell their bindings apart.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.eldalix.app.common.di.MainDispatcher",
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class ContentStackRepositoryImpl_Factory implements Factory<ContentStackRepositoryImpl> {
  // Providers are stored instead of instances, so no dependency is created or looked up until
  // get() runs.
  private final Provider<HomeConfigProvider> homeConfigProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<SdUiContentstackConfigProvider> sdUiContentStackConfigProvider;

  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  private final Provider<BffRequestCache> bffRequestCacheProvider;

  private final Provider<AdobeRequestCache> adobeRequestCacheProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<HomepageCache> homepageCacheProvider;

  private final Provider<AnnouncementBannerCache> announcementBannerCacheProvider;

  private final Provider<AppHeaderScaffoldCache> appHeaderScaffoldCacheProvider;

  // mainDispatcherProvider and ioDispatcherProvider have the same type. Swapping them anywhere in
  // the argument lists below would still compile but would silently exchange the main and io
  // dispatchers, so their order must stay aligned with the repository constructor.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<AdobeTarget> adobeTargetProvider;

  // Only stores the providers; it performs no null checks and calls none of them.
  public ContentStackRepositoryImpl_Factory(Provider<HomeConfigProvider> homeConfigProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SdUiContentstackConfigProvider> sdUiContentStackConfigProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<BffRequestCache> bffRequestCacheProvider,
      Provider<AdobeRequestCache> adobeRequestCacheProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<HomepageCache> homepageCacheProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<AppHeaderScaffoldCache> appHeaderScaffoldCacheProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<AdobeTarget> adobeTargetProvider) {
    this.homeConfigProvider = homeConfigProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.sdUiContentStackConfigProvider = sdUiContentStackConfigProvider;
    this.requestQueryUtilProvider = requestQueryUtilProvider;
    this.bffRequestCacheProvider = bffRequestCacheProvider;
    this.adobeRequestCacheProvider = adobeRequestCacheProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.homepageCacheProvider = homepageCacheProvider;
    this.announcementBannerCacheProvider = announcementBannerCacheProvider;
    this.appHeaderScaffoldCacheProvider = appHeaderScaffoldCacheProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.storeProvider = storeProvider;
    this.adobeTargetProvider = adobeTargetProvider;
  }

  @Override
  public ContentStackRepositoryImpl get() {
    // Calls all fifteen providers' get() in argument order on each invocation, so any unscoped
    // dependency is rebuilt and a fresh repository is returned every time. If any provider throws,
    // no repository is built.
    return newInstance(homeConfigProvider.get(), homeRemoteConfigProvider.get(), sdUiContentStackConfigProvider.get(), requestQueryUtilProvider.get(), bffRequestCacheProvider.get(), adobeRequestCacheProvider.get(), dataStorePrefManagerProvider.get(), homepageCacheProvider.get(), announcementBannerCacheProvider.get(), appHeaderScaffoldCacheProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get(), cookieUtilProvider.get(), storeProvider.get(), adobeTargetProvider.get());
  }

  // Static entry point for the component wiring; it wraps the providers without resolving them, so
  // it is cheap and has no side effects on the dependencies.
  public static ContentStackRepositoryImpl_Factory create(
      Provider<HomeConfigProvider> homeConfigProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SdUiContentstackConfigProvider> sdUiContentStackConfigProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<BffRequestCache> bffRequestCacheProvider,
      Provider<AdobeRequestCache> adobeRequestCacheProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<HomepageCache> homepageCacheProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<AppHeaderScaffoldCache> appHeaderScaffoldCacheProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<AdobeTarget> adobeTargetProvider) {
    return new ContentStackRepositoryImpl_Factory(homeConfigProvider, homeRemoteConfigProvider, sdUiContentStackConfigProvider, requestQueryUtilProvider, bffRequestCacheProvider, adobeRequestCacheProvider, dataStorePrefManagerProvider, homepageCacheProvider, announcementBannerCacheProvider, appHeaderScaffoldCacheProvider, mainDispatcherProvider, ioDispatcherProvider, cookieUtilProvider, storeProvider, adobeTargetProvider);
  }

  // Builds the repository directly from ready-made dependencies, bypassing providers. The
  // parameters are passed through positionally, so their order must match the
  // ContentStackRepositoryImpl constructor exactly, including the main-then-io dispatcher order.
  public static ContentStackRepositoryImpl newInstance(HomeConfigProvider homeConfigProvider,
      HomeRemoteConfigProvider homeRemoteConfigProvider,
      SdUiContentstackConfigProvider sdUiContentStackConfigProvider,
      RequestQueryUtil requestQueryUtil, BffRequestCache bffRequestCache,
      AdobeRequestCache adobeRequestCache, DataStorePrefManager dataStorePrefManager,
      HomepageCache homepageCache, AnnouncementBannerCache announcementBannerCache,
      AppHeaderScaffoldCache appHeaderScaffoldCache, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher, CookieUtil cookieUtil, Store<GlobalAppState> store,
      AdobeTarget adobeTarget) {
    return new ContentStackRepositoryImpl(homeConfigProvider, homeRemoteConfigProvider, sdUiContentStackConfigProvider, requestQueryUtil, bffRequestCache, adobeRequestCache, dataStorePrefManager, homepageCache, announcementBannerCache, appHeaderScaffoldCache, mainDispatcher, ioDispatcher, cookieUtil, store, adobeTarget);
  }
}
