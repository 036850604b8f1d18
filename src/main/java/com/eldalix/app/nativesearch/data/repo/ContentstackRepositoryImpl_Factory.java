/*
 * Supplies ContentstackRepositoryImpl instances to Dagger from thirteen injected providers
 * covering remote config, content configuration, request utilities, three page and rules caches,
 * cookie and locale helpers, an IO dispatcher and the global app state store. The constructor and
 * create() only store the providers. get() resolves every one in a fixed order and hands the
 * values to newInstance(), which calls the real constructor. Because the scope metadata is empty,
 * no single-instance rule is recorded for this binding.
 */
package com.eldalix.app.nativesearch.data.repo;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.nativesearch.data.cache.BffRequestCache;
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
 * No scope annotation value is given, so the binding is unscoped and each get() call yields a
 * separate repository object.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ContentstackRepositoryImpl_Factory implements Factory<ContentstackRepositoryImpl> {
  // Provider of a HomeRemoteConfigProvider, so get() yields the config provider object itself,
  // which newInstance() receives under the same name.
  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  // Not to be confused with sduiContentStackProvider further down, which supplies an
  // SdUiContentstack instead of its config provider.
  private final Provider<SdUiContentstackConfigProvider> sdUiContentStackConfigProvider;

  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  private final Provider<BffRequestCache> bffRequestCacheProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // Three separate caches, for search pages, zero-search pages and search rules, are each injected
  // as their own dependency.
  private final Provider<SearchPageCache> searchPageCacheProvider;

  private final Provider<ZeroSearchPageCache> zeroSearchPageCacheProvider;

  private final Provider<SearchRulesCache> searchRulesCacheProvider;

  private final Provider<SdUiContentstack> sduiContentStackProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  // Store typed to GlobalAppState, the same store type the search config factories inject.
  private final Provider<Store<GlobalAppState>> storeProvider;

  // Stores all thirteen providers unchanged; adding or reordering a parameter means keeping this
  // constructor, create() and newInstance() aligned.
  public ContentstackRepositoryImpl_Factory(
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
    // Calls get() on each of the thirteen providers in parameter order; an exception from any of
    // them stops construction before the repository exists.
    return newInstance(homeRemoteConfigProvider.get(), sdUiContentStackConfigProvider.get(), requestQueryUtilProvider.get(), bffRequestCacheProvider.get(), dataStorePrefManagerProvider.get(), searchPageCacheProvider.get(), zeroSearchPageCacheProvider.get(), searchRulesCacheProvider.get(), sduiContentStackProvider.get(), ioDispatcherProvider.get(), cookieUtilProvider.get(), localeUtilProvider.get(), storeProvider.get());
  }

  // Static entry point equivalent to the constructor, taking the same thirteen providers in the
  // same order.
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
    return new ContentstackRepositoryImpl_Factory(homeRemoteConfigProvider, sdUiContentStackConfigProvider, requestQueryUtilProvider, bffRequestCacheProvider, dataStorePrefManagerProvider, searchPageCacheProvider, zeroSearchPageCacheProvider, searchRulesCacheProvider, sduiContentStackProvider, ioDispatcherProvider, cookieUtilProvider, localeUtilProvider, storeProvider);
  }

  // Constructs the repository directly from resolved values with no provider lookups; the first
  // parameter is a HomeRemoteConfigProvider value even though its name ends in Provider.
  public static ContentstackRepositoryImpl newInstance(HomeRemoteConfigProvider homeRemoteConfigProvider,
      SdUiContentstackConfigProvider sdUiContentStackConfigProvider,
      RequestQueryUtil requestQueryUtil, BffRequestCache bffRequestCache,
      DataStorePrefManager dataStorePrefManager, SearchPageCache searchPageCache,
      ZeroSearchPageCache zeroSearchPageCache, SearchRulesCache searchRulesCache,
      SdUiContentstack sduiContentStack, CoroutineDispatcher ioDispatcher, CookieUtil cookieUtil,
      LocaleUtil localeUtil, Store<GlobalAppState> store) {
    return new ContentstackRepositoryImpl(homeRemoteConfigProvider, sdUiContentStackConfigProvider, requestQueryUtil, bffRequestCache, dataStorePrefManager, searchPageCache, zeroSearchPageCache, searchRulesCache, sduiContentStack, ioDispatcher, cookieUtil, localeUtil, store);
  }
}
