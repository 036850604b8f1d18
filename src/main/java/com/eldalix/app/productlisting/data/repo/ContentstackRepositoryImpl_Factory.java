/*
 * Builds ContentstackRepositoryImpl from thirteen dependencies: the home remote config provider,
 * the SdUi Contentstack config provider, a request query helper, the BffRequestCache, data store
 * preferences, caches for the search page, zero search page and search rules, the SdUiContentstack
 * instance, an IO dispatcher, cookie and locale helpers, and the global app state store. Every
 * provider is held from construction and resolved only in get(), which passes the values to the
 * repository constructor in a fixed order.
 */
package com.eldalix.app.productlisting.data.repo;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.productlisting.data.cache.BffRequestCache;
import com.eldalix.app.sdui.contentstack.SdUiContentstack;
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache;
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache;
import com.eldalix.app.sdui.contentstack.cache.ZeroSearchPageCache;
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
 * Unlike the other factories here, the scope metadata names no scope. The component therefore has
 * nothing to cache the result under and calls get() for each injection, so every injected
 * repository is its own object with its own field state. The IoDispatcher qualifier applies to the
 * dispatcher dependency.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentstackRepositoryImpl_Factory implements Factory<ContentstackRepositoryImpl> {
  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<SdUiContentstackConfigProvider> sdUiContentStackConfigProvider;

  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  // BffRequestCache's own factory carries singleton metadata, so the component can hand the same
  // cache to this repository and to other consumers, even though each repository is built anew.
  private final Provider<BffRequestCache> bffRequestCacheProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<SearchPageCache> searchPageCacheProvider;

  private final Provider<ZeroSearchPageCache> zeroSearchPageCacheProvider;

  private final Provider<SearchRulesCache> searchRulesCacheProvider;

  private final Provider<SdUiContentstack> sduiContentStackProvider;

  // Because of the IoDispatcher qualifier in the class metadata, this receives the dispatcher
  // bound under that qualifier, not the DefaultDispatcher one that
  // SearchConfigProviderImpl_Factory uses.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  // Each parameter has a distinct type, so a reordering mistake between this constructor, create()
  // and newInstance() fails to compile rather than wiring the wrong dependency.
  public ContentstackRepositoryImpl_Factory(Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SdUiContentstackConfigProvider> sdUiContentStackConfigProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider, Provider<BffRequestCache> bffRequestCacheProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<ZeroSearchPageCache> zeroSearchPageCacheProvider,
      Provider<SearchRulesCache> searchRulesCacheProvider,
      Provider<SdUiContentstack> sduiContentStackProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<Store<GlobalAppState>> storeProvider) {
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.sdUiContentStackConfigProvider = sdUiContentStackConfigProvider;
    this.requestQueryUtilProvider = requestQueryUtilProvider;
    this.bffRequestCacheProvider = bffRequestCacheProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.searchPageCacheProvider = searchPageCacheProvider;
    this.zeroSearchPageCacheProvider = zeroSearchPageCacheProvider;
    this.searchRulesCacheProvider = searchRulesCacheProvider;
    this.sduiContentStackProvider = sduiContentStackProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ContentstackRepositoryImpl get() {
    // Resolves all thirteen providers left to right on each call. An exception from any provider's
    // get() stops construction before the repository exists.
    return newInstance(homeRemoteConfigProvider.get(), sdUiContentStackConfigProvider.get(), requestQueryUtilProvider.get(), bffRequestCacheProvider.get(), dataStorePrefManagerProvider.get(), searchPageCacheProvider.get(), zeroSearchPageCacheProvider.get(), searchRulesCacheProvider.get(), sduiContentStackProvider.get(), ioDispatcherProvider.get(), cookieUtilProvider.get(), localeUtilProvider.get(), storeProvider.get());
  }

  public static ContentstackRepositoryImpl_Factory create(
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SdUiContentstackConfigProvider> sdUiContentStackConfigProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<BffRequestCache> bffRequestCacheProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<ZeroSearchPageCache> zeroSearchPageCacheProvider,
      Provider<SearchRulesCache> searchRulesCacheProvider,
      Provider<SdUiContentstack> sduiContentStackProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<Store<GlobalAppState>> storeProvider) {
    // Only stores the providers, so building this factory never resolves any dependency.
    return new ContentstackRepositoryImpl_Factory(homeRemoteConfigProvider, sdUiContentStackConfigProvider, requestQueryUtilProvider, bffRequestCacheProvider, dataStorePrefManagerProvider, searchPageCacheProvider, zeroSearchPageCacheProvider, searchRulesCacheProvider, sduiContentStackProvider, ioDispatcherProvider, cookieUtilProvider, localeUtilProvider, storeProvider);
  }

  public static ContentstackRepositoryImpl newInstance(
      HomeRemoteConfigProvider homeRemoteConfigProvider,
      SdUiContentstackConfigProvider sdUiContentStackConfigProvider,
      RequestQueryUtil requestQueryUtil, BffRequestCache bffRequestCache,
      DataStorePrefManager dataStorePrefManager, SearchPageCache searchPageCache,
      ZeroSearchPageCache zeroSearchPageCache, SearchRulesCache searchRulesCache,
      SdUiContentstack sduiContentStack, CoroutineDispatcher ioDispatcher, CookieUtil cookieUtil,
      LocaleUtil localeUtil, Store<GlobalAppState> store) {
    // The single construction path that get() goes through. Callers that already hold all thirteen
    // instances can build the repository without providers.
    return new ContentstackRepositoryImpl(homeRemoteConfigProvider, sdUiContentStackConfigProvider, requestQueryUtil, bffRequestCache, dataStorePrefManager, searchPageCache, zeroSearchPageCache, searchRulesCache, sduiContentStack, ioDispatcher, cookieUtil, localeUtil, store);
  }
}
