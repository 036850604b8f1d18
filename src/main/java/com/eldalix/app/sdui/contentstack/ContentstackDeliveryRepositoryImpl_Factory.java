/*
 * Builds a ContentstackDeliveryRepositoryImpl for Dagger from 30 providers. The constructor and
 * create() only store the providers. Each get() call resolves all of them in field order and hands
 * the results to newInstance, which calls the repository constructor with the arguments in the
 * same positions. The factory keeps no instance of its own, so two get() calls produce two
 * repositories. The qualifier metadata records that the CoroutineDispatcher parameter is the one
 * bound under IoDispatcher.
 */
package com.eldalix.app.sdui.contentstack;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache;
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache;
import com.eldalix.app.sdui.contentstack.cache.CategoryLandingPageCache;
import com.eldalix.app.sdui.contentstack.cache.CouponOffersCache;
import com.eldalix.app.sdui.contentstack.cache.GenericScaffoldPageCache;
import com.eldalix.app.sdui.contentstack.cache.HomepageCache;
import com.eldalix.app.sdui.contentstack.cache.InternalDomainConfigCache;
import com.eldalix.app.sdui.contentstack.cache.ModuleSettingsPageCache;
import com.eldalix.app.sdui.contentstack.cache.PageSettingsCache;
import com.eldalix.app.sdui.contentstack.cache.ProductDetailLandingPageCache;
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache;
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache;
import com.eldalix.app.sdui.contentstack.cache.SearchServiceConfigCache;
import com.eldalix.app.sdui.contentstack.cache.SplashBannerCache;
import com.eldalix.app.sdui.contentstack.cache.WarehouseCarouselCache;
import com.eldalix.app.sdui.contentstack.cache.WarehouseConfigCache;
import com.eldalix.app.sdui.contentstack.cache.ZeroSearchPageCache;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;
import com.eldalix.app.util.network.UriUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * The Singleton scope recorded here is read by Dagger when it wires this factory. No code in this
 * class enforces it, so any single-instance behaviour comes from whatever wraps the factory.
 */
@ScopeMetadata(
    value = "javax.inject.Singleton"
)
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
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
public final class ContentstackDeliveryRepositoryImpl_Factory implements Factory<ContentstackDeliveryRepositoryImpl> {
  // Supplies the SdUiContentstackConfigProvider, which becomes the first constructor argument of
  // the repository. Like every field here, it is final, set once by the constructor and only read
  // in get().
  private final Provider<SdUiContentstackConfigProvider> contentstackConfigProvider;

  // From here through couponOffersCacheProvider come fifteen cache providers, one per cache type,
  // passed to the repository in this same order as positions 2 to 16.
  // genericScaffoldPageCacheProvider and internalDomainConfigCacheProvider, further down, add two
  // more caches at positions 24 and 28.
  private final Provider<SplashBannerCache> splashBannerCacheProvider;

  private final Provider<AnnouncementBannerCache> announcementBannerCacheProvider;

  private final Provider<AppHeaderScaffoldCache> headerScaffoldCacheProvider;

  private final Provider<PageSettingsCache> pageSettingsCacheProvider;

  private final Provider<WarehouseCarouselCache> warehouseCarouselCacheProvider;

  private final Provider<HomepageCache> homepageCacheProvider;

  private final Provider<SearchPageCache> searchPageCacheProvider;

  private final Provider<ZeroSearchPageCache> zeroSearchPageCacheProvider;

  private final Provider<SearchServiceConfigCache> searchServiceConfigCacheProvider;

  private final Provider<SearchRulesCache> searchRulesCacheProvider;

  private final Provider<CategoryLandingPageCache> categoryLandingPageCacheProvider;

  private final Provider<ProductDetailLandingPageCache> productDetailLandingPageCacheProvider;

  private final Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider;

  private final Provider<WarehouseConfigCache> warehouseConfigCacheProvider;

  private final Provider<CouponOffersCache> couponOffersCacheProvider;

  // The network, JSON parser, URI and locale helpers follow the caches and reach the repository as
  // positions 17 to 20, in this order.
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  // Supplies a kotlinx.serialization Json instance, separate from the JsonParser above; the
  // repository receives the two as positions 21 and 18.
  private final Provider<Json> jsonProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // Declared by its interface type, whose two methods each take a HomepageDto or SdUiDto and
  // return one of the same type. Which implementation arrives depends on the binding, not on this
  // factory.
  private final Provider<ContentstackPlatformConfigManager> contentstackPlatformConfigManagerProvider;

  private final Provider<GenericScaffoldPageCache> genericScaffoldPageCacheProvider;

  // The three remote-config providers occupy positions 25 to 27. HomeRemoteConfigProvider is also
  // a constructor dependency in PageScaffoldingManager_Factory, so the same type is requested
  // twice along this path.
  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider;

  private final Provider<InternalDomainConfigCache> internalDomainConfigCacheProvider;

  // PageScaffoldingManager is a concrete class; its own factory in this package builds it from a
  // HomeRemoteConfigProvider and an AdobeTarget.
  private final Provider<PageScaffoldingManager> pageScaffoldingManagerProvider;

  // Supplies the CoroutineDispatcher qualified with IoDispatcher, as the qualifier metadata on the
  // class records; it is the last argument, position 30.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Only stores the providers and calls none of them, so creating the factory instantiates no
  // dependency; resolution waits until get(). This parameter order is the order create() and
  // newInstance use. There are no null checks, so a null provider fails only when get() calls it.
  public ContentstackDeliveryRepositoryImpl_Factory(
      Provider<SdUiContentstackConfigProvider> contentstackConfigProvider,
      Provider<SplashBannerCache> splashBannerCacheProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<AppHeaderScaffoldCache> headerScaffoldCacheProvider,
      Provider<PageSettingsCache> pageSettingsCacheProvider,
      Provider<WarehouseCarouselCache> warehouseCarouselCacheProvider,
      Provider<HomepageCache> homepageCacheProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<ZeroSearchPageCache> zeroSearchPageCacheProvider,
      Provider<SearchServiceConfigCache> searchServiceConfigCacheProvider,
      Provider<SearchRulesCache> searchRulesCacheProvider,
      Provider<CategoryLandingPageCache> categoryLandingPageCacheProvider,
      Provider<ProductDetailLandingPageCache> productDetailLandingPageCacheProvider,
      Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider,
      Provider<WarehouseConfigCache> warehouseConfigCacheProvider,
      Provider<CouponOffersCache> couponOffersCacheProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<UriUtil> uriUtilProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<Json> jsonProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<ContentstackPlatformConfigManager> contentstackPlatformConfigManagerProvider,
      Provider<GenericScaffoldPageCache> genericScaffoldPageCacheProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
      Provider<InternalDomainConfigCache> internalDomainConfigCacheProvider,
      Provider<PageScaffoldingManager> pageScaffoldingManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Plain assignments in parameter order. Each field is final, so the set of providers stays the
    // same for the life of the factory.
    this.contentstackConfigProvider = contentstackConfigProvider;
    this.splashBannerCacheProvider = splashBannerCacheProvider;
    this.announcementBannerCacheProvider = announcementBannerCacheProvider;
    this.headerScaffoldCacheProvider = headerScaffoldCacheProvider;
    this.pageSettingsCacheProvider = pageSettingsCacheProvider;
    this.warehouseCarouselCacheProvider = warehouseCarouselCacheProvider;
    this.homepageCacheProvider = homepageCacheProvider;
    this.searchPageCacheProvider = searchPageCacheProvider;
    this.zeroSearchPageCacheProvider = zeroSearchPageCacheProvider;
    this.searchServiceConfigCacheProvider = searchServiceConfigCacheProvider;
    this.searchRulesCacheProvider = searchRulesCacheProvider;
    this.categoryLandingPageCacheProvider = categoryLandingPageCacheProvider;
    this.productDetailLandingPageCacheProvider = productDetailLandingPageCacheProvider;
    this.moduleSettingsPageCacheProvider = moduleSettingsPageCacheProvider;
    this.warehouseConfigCacheProvider = warehouseConfigCacheProvider;
    this.couponOffersCacheProvider = couponOffersCacheProvider;
    this.networkClientProvider = networkClientProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.jsonProvider = jsonProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.contentstackPlatformConfigManagerProvider = contentstackPlatformConfigManagerProvider;
    this.genericScaffoldPageCacheProvider = genericScaffoldPageCacheProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.grsRemoteConfigProvider = grsRemoteConfigProvider;
    this.internalDomainConfigCacheProvider = internalDomainConfigCacheProvider;
    this.pageScaffoldingManagerProvider = pageScaffoldingManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Calls each provider's get() once, left to right in field order, then passes the 30 results to
  // newInstance. If any provider throws, the later providers are not called and no repository is
  // built. Whether two calls share dependencies depends on each provider: an unscoped one yields a
  // new object per call.
  @Override
  public ContentstackDeliveryRepositoryImpl get() {
    return newInstance(contentstackConfigProvider.get(), splashBannerCacheProvider.get(), announcementBannerCacheProvider.get(), headerScaffoldCacheProvider.get(), pageSettingsCacheProvider.get(), warehouseCarouselCacheProvider.get(), homepageCacheProvider.get(), searchPageCacheProvider.get(), zeroSearchPageCacheProvider.get(), searchServiceConfigCacheProvider.get(), searchRulesCacheProvider.get(), categoryLandingPageCacheProvider.get(), productDetailLandingPageCacheProvider.get(), moduleSettingsPageCacheProvider.get(), warehouseConfigCacheProvider.get(), couponOffersCacheProvider.get(), networkClientProvider.get(), jsonParserProvider.get(), uriUtilProvider.get(), localeUtilProvider.get(), jsonProvider.get(), featureFlagProvider.get(), contentstackPlatformConfigManagerProvider.get(), genericScaffoldPageCacheProvider.get(), homeRemoteConfigProvider.get(), searchRemoteConfigProvider.get(), grsRemoteConfigProvider.get(), internalDomainConfigCacheProvider.get(), pageScaffoldingManagerProvider.get(), ioDispatcherProvider.get());
  }

  // Static entry point equivalent to the constructor. It returns a new factory on every call and
  // does no caching or validation.
  public static ContentstackDeliveryRepositoryImpl_Factory create(
      Provider<SdUiContentstackConfigProvider> contentstackConfigProvider,
      Provider<SplashBannerCache> splashBannerCacheProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<AppHeaderScaffoldCache> headerScaffoldCacheProvider,
      Provider<PageSettingsCache> pageSettingsCacheProvider,
      Provider<WarehouseCarouselCache> warehouseCarouselCacheProvider,
      Provider<HomepageCache> homepageCacheProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<ZeroSearchPageCache> zeroSearchPageCacheProvider,
      Provider<SearchServiceConfigCache> searchServiceConfigCacheProvider,
      Provider<SearchRulesCache> searchRulesCacheProvider,
      Provider<CategoryLandingPageCache> categoryLandingPageCacheProvider,
      Provider<ProductDetailLandingPageCache> productDetailLandingPageCacheProvider,
      Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider,
      Provider<WarehouseConfigCache> warehouseConfigCacheProvider,
      Provider<CouponOffersCache> couponOffersCacheProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<UriUtil> uriUtilProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<Json> jsonProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<ContentstackPlatformConfigManager> contentstackPlatformConfigManagerProvider,
      Provider<GenericScaffoldPageCache> genericScaffoldPageCacheProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
      Provider<InternalDomainConfigCache> internalDomainConfigCacheProvider,
      Provider<PageScaffoldingManager> pageScaffoldingManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ContentstackDeliveryRepositoryImpl_Factory(contentstackConfigProvider, splashBannerCacheProvider, announcementBannerCacheProvider, headerScaffoldCacheProvider, pageSettingsCacheProvider, warehouseCarouselCacheProvider, homepageCacheProvider, searchPageCacheProvider, zeroSearchPageCacheProvider, searchServiceConfigCacheProvider, searchRulesCacheProvider, categoryLandingPageCacheProvider, productDetailLandingPageCacheProvider, moduleSettingsPageCacheProvider, warehouseConfigCacheProvider, couponOffersCacheProvider, networkClientProvider, jsonParserProvider, uriUtilProvider, localeUtilProvider, jsonProvider, featureFlagProvider, contentstackPlatformConfigManagerProvider, genericScaffoldPageCacheProvider, homeRemoteConfigProvider, searchRemoteConfigProvider, grsRemoteConfigProvider, internalDomainConfigCacheProvider, pageScaffoldingManagerProvider, ioDispatcherProvider);
  }

  // Constructs the repository directly from already-resolved values, skipping the providers
  // entirely; get() routes through here. A change to the repository constructor's parameter list
  // must be mirrored in this signature, in get(), in create() and in the constructor above.
  public static ContentstackDeliveryRepositoryImpl newInstance(
      SdUiContentstackConfigProvider contentstackConfig, SplashBannerCache splashBannerCache,
      AnnouncementBannerCache announcementBannerCache, AppHeaderScaffoldCache headerScaffoldCache,
      PageSettingsCache pageSettingsCache, WarehouseCarouselCache warehouseCarouselCache,
      HomepageCache homepageCache, SearchPageCache searchPageCache,
      ZeroSearchPageCache zeroSearchPageCache, SearchServiceConfigCache searchServiceConfigCache,
      SearchRulesCache searchRulesCache, CategoryLandingPageCache categoryLandingPageCache,
      ProductDetailLandingPageCache productDetailLandingPageCache,
      ModuleSettingsPageCache moduleSettingsPageCache, WarehouseConfigCache warehouseConfigCache,
      CouponOffersCache couponOffersCache, NetworkClient networkClient, JsonParser jsonParser,
      UriUtil uriUtil, LocaleUtil localeUtil, Json json, FeatureFlag featureFlag,
      ContentstackPlatformConfigManager contentstackPlatformConfigManager,
      GenericScaffoldPageCache genericScaffoldPageCache, HomeRemoteConfigProvider homeRemoteConfig,
      SearchRemoteConfigProvider searchRemoteConfig, GrsRemoteConfigProvider grsRemoteConfig,
      InternalDomainConfigCache internalDomainConfigCache,
      PageScaffoldingManager pageScaffoldingManager, CoroutineDispatcher ioDispatcher) {
    // Arguments are forwarded positionally in the same order as the parameters above, so their
    // positions must match the repository constructor's declaration one for one.
    return new ContentstackDeliveryRepositoryImpl(contentstackConfig, splashBannerCache, announcementBannerCache, headerScaffoldCache, pageSettingsCache, warehouseCarouselCache, homepageCache, searchPageCache, zeroSearchPageCache, searchServiceConfigCache, searchRulesCache, categoryLandingPageCache, productDetailLandingPageCache, moduleSettingsPageCache, warehouseConfigCache, couponOffersCache, networkClient, jsonParser, uriUtil, localeUtil, json, featureFlag, contentstackPlatformConfigManager, genericScaffoldPageCache, homeRemoteConfig, searchRemoteConfig, grsRemoteConfig, internalDomainConfigCache, pageScaffoldingManager, ioDispatcher);
  }
}
