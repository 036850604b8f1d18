/*
 * Assembles BffUseCaseImpl objects for Dagger from twenty-seven providers. These cover the
 * page-specific BFF request builders (category, product, PDP, generic scaffold, shop menu), the
 * BFF and AdButler repositories, the Contentstack repository and page caches, several remote
 * config providers, a Json instance, cookie, locale and query helpers, the global app state store
 * and a coroutine dispatcher. The constructor only keeps the providers, and get() resolves each
 * provider once per call before handing the results to newInstance. Arguments are matched by
 * position, so the order must stay identical across the constructor, get(), create(),
 * newInstance() and the BffUseCaseImpl constructor whenever a dependency is added, removed or
 * moved.
 */
package com.eldalix.app.sdui.domain.usecase;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.sdui.adobeTarget.AdobeTarget;
import com.eldalix.app.sdui.bff.AdButlerBeaconTrigger;
import com.eldalix.app.sdui.bff.AdButlerRepository;
import com.eldalix.app.sdui.bff.BffLayerRepository;
import com.eldalix.app.sdui.bff.CategoryLandingBffRequest;
import com.eldalix.app.sdui.bff.GenericScaffoldBffRequest;
import com.eldalix.app.sdui.bff.PDPLandingBffRequest;
import com.eldalix.app.sdui.bff.ProductLandingBffRequest;
import com.eldalix.app.sdui.bff.ShopMenuRedesignBffRequest;
import com.eldalix.app.sdui.contentstack.cache.CategoryLandingPageCache;
import com.eldalix.app.sdui.contentstack.cache.GenericScaffoldPageCache;
import com.eldalix.app.sdui.contentstack.cache.ProductDetailLandingPageCache;
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache;
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository;
import com.eldalix.app.sdui.data.repository.RedirectConfigProvider;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.RequestQueryUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * The qualifier recorded here is part of how Dagger matches one of the dependencies to its
 * binding, so dropping or renaming that qualifier changes which binding is injected.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class BffUseCaseImpl_Factory implements Factory<BffUseCaseImpl> {
  /**
   * Supplies the category landing request builder, the first constructor argument; like every
   * field here it holds a provider rather than a value, so nothing is built when the factory
   * itself is created.
   */
  private final Provider<CategoryLandingBffRequest> clpBffRequestProvider;

  private final Provider<ProductLandingBffRequest> plpBffRequestProvider;

  /**
   * Supplies the PDP landing request builder, third in every argument list, right before the
   * dispatcher.
   */
  private final Provider<PDPLandingBffRequest> pdpLandingBffRequestProvider;

  /**
   * Resolved on each get() and passed as the fourth argument, ioDispatcher, of BffUseCaseImpl.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  /**
   * BFF layer repository provider. The same repository type is also injected into
   * AdButlerUseCaseImpl by its own factory; whether both receive one shared instance depends on
   * the binding's scope.
   */
  private final Provider<BffLayerRepository> bffLayerRepositoryProvider;

  private final Provider<AdButlerRepository> adButlerRepositoryProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<ContentstackRepository> contentStackRepositoryProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  /**
   * Supplies an AdobeTarget and is passed in as the adobeTargetImpl argument; which implementation
   * arrives is decided by the binding, not by this factory.
   */
  private final Provider<AdobeTarget> adobeTargetImplProvider;

  private final Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider;

  private final Provider<SdUiContentstackConfigProvider> sdUiContentStackConfigProvider;

  /**
   * The three page caches that follow (category landing, product detail landing, search) have
   * distinct types, so Dagger resolves each to its own binding and they cannot be mixed up by
   * position.
   */
  private final Provider<CategoryLandingPageCache> categoryLandingPageCacheProvider;

  private final Provider<ProductDetailLandingPageCache> productDetailLandingPageCacheProvider;

  private final Provider<SearchPageCache> searchPageCacheProvider;

  /**
   * First of two providers with the same type CriteoRemoteConfigProvider; it goes in as the
   * eighteenth argument.
   */
  private final Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  /**
   * Second provider of type CriteoRemoteConfigProvider, passed as the twenty-second argument.
   * Because both Criteo slots share a type, swapping their positions in any of the argument lists
   * would still compile and would silently give each slot the other's value.
   */
  private final Provider<CriteoRemoteConfigProvider> criteoConfigProvider;

  /**
   * Typed as Store of GlobalAppState; Dagger matches the full parameterized type, so a Store bound
   * for another state type would not satisfy this dependency.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<GenericScaffoldBffRequest> genericScaffoldBffRequestProvider;

  private final Provider<GenericScaffoldPageCache> genericScaffoldPageCacheProvider;

  /**
   * Redirect config provider, passed as the twenty-sixth argument just before the shop menu
   * request builder.
   */
  private final Provider<RedirectConfigProvider> redirectConfigProvider;

  /**
   * Last argument in every list; a dependency appended after it has to be appended at the same
   * final position in get(), create(), newInstance() and the target constructor.
   */
  private final Provider<ShopMenuRedesignBffRequest> shopMenuBffRequestProvider;

  /**
   * Only assigns fields, so building the factory never triggers creation of any of the
   * twenty-seven dependencies.
   */
  public BffUseCaseImpl_Factory(Provider<CategoryLandingBffRequest> clpBffRequestProvider,
      Provider<ProductLandingBffRequest> plpBffRequestProvider,
      Provider<PDPLandingBffRequest> pdpLandingBffRequestProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<BffLayerRepository> bffLayerRepositoryProvider,
      Provider<AdButlerRepository> adButlerRepositoryProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<ContentstackRepository> contentStackRepositoryProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<AdobeTarget> adobeTargetImplProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<SdUiContentstackConfigProvider> sdUiContentStackConfigProvider,
      Provider<CategoryLandingPageCache> categoryLandingPageCacheProvider,
      Provider<ProductDetailLandingPageCache> productDetailLandingPageCacheProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider, Provider<Json> jsonProvider,
      Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<CriteoRemoteConfigProvider> criteoConfigProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<GenericScaffoldBffRequest> genericScaffoldBffRequestProvider,
      Provider<GenericScaffoldPageCache> genericScaffoldPageCacheProvider,
      Provider<RedirectConfigProvider> redirectConfigProvider,
      Provider<ShopMenuRedesignBffRequest> shopMenuBffRequestProvider) {
    this.clpBffRequestProvider = clpBffRequestProvider;
    this.plpBffRequestProvider = plpBffRequestProvider;
    this.pdpLandingBffRequestProvider = pdpLandingBffRequestProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.requestQueryUtilProvider = requestQueryUtilProvider;
    this.bffLayerRepositoryProvider = bffLayerRepositoryProvider;
    this.adButlerRepositoryProvider = adButlerRepositoryProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.contentStackRepositoryProvider = contentStackRepositoryProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.adobeTargetImplProvider = adobeTargetImplProvider;
    this.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
    this.sdUiContentStackConfigProvider = sdUiContentStackConfigProvider;
    this.categoryLandingPageCacheProvider = categoryLandingPageCacheProvider;
    this.productDetailLandingPageCacheProvider = productDetailLandingPageCacheProvider;
    this.searchPageCacheProvider = searchPageCacheProvider;
    this.criteoRemoteConfigProvider = criteoRemoteConfigProvider;
    this.jsonProvider = jsonProvider;
    this.adButlerBeaconTriggerProvider = adButlerBeaconTriggerProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.criteoConfigProvider = criteoConfigProvider;
    this.storeProvider = storeProvider;
    this.genericScaffoldBffRequestProvider = genericScaffoldBffRequestProvider;
    this.genericScaffoldPageCacheProvider = genericScaffoldPageCacheProvider;
    this.redirectConfigProvider = redirectConfigProvider;
    this.shopMenuBffRequestProvider = shopMenuBffRequestProvider;
  }

  @Override
  public BffUseCaseImpl get() {
    // Calls every provider in declaration order and constructs a new BffUseCaseImpl on each call,
    // so two get() calls give two use case objects even when some dependencies are shared.
    return newInstance(clpBffRequestProvider.get(), plpBffRequestProvider.get(), pdpLandingBffRequestProvider.get(), ioDispatcherProvider.get(), dataStorePrefManagerProvider.get(), requestQueryUtilProvider.get(), bffLayerRepositoryProvider.get(), adButlerRepositoryProvider.get(), cookieUtilProvider.get(), contentStackRepositoryProvider.get(), homeRemoteConfigProvider.get(), adobeTargetImplProvider.get(), pdpRemoteConfigProvider.get(), sdUiContentStackConfigProvider.get(), categoryLandingPageCacheProvider.get(), productDetailLandingPageCacheProvider.get(), searchPageCacheProvider.get(), criteoRemoteConfigProvider.get(), jsonProvider.get(), adButlerBeaconTriggerProvider.get(), localeUtilProvider.get(), criteoConfigProvider.get(), storeProvider.get(), genericScaffoldBffRequestProvider.get(), genericScaffoldPageCacheProvider.get(), redirectConfigProvider.get(), shopMenuBffRequestProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor; it exists so callers can obtain the
   * factory without referring to the constructor directly.
   */
  public static BffUseCaseImpl_Factory create(
      Provider<CategoryLandingBffRequest> clpBffRequestProvider,
      Provider<ProductLandingBffRequest> plpBffRequestProvider,
      Provider<PDPLandingBffRequest> pdpLandingBffRequestProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<BffLayerRepository> bffLayerRepositoryProvider,
      Provider<AdButlerRepository> adButlerRepositoryProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<ContentstackRepository> contentStackRepositoryProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<AdobeTarget> adobeTargetImplProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<SdUiContentstackConfigProvider> sdUiContentStackConfigProvider,
      Provider<CategoryLandingPageCache> categoryLandingPageCacheProvider,
      Provider<ProductDetailLandingPageCache> productDetailLandingPageCacheProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider, Provider<Json> jsonProvider,
      Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<CriteoRemoteConfigProvider> criteoConfigProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<GenericScaffoldBffRequest> genericScaffoldBffRequestProvider,
      Provider<GenericScaffoldPageCache> genericScaffoldPageCacheProvider,
      Provider<RedirectConfigProvider> redirectConfigProvider,
      Provider<ShopMenuRedesignBffRequest> shopMenuBffRequestProvider) {
    // Forwards the providers untouched and in the same order, so this order must track the
    // constructor parameter list exactly.
    return new BffUseCaseImpl_Factory(clpBffRequestProvider, plpBffRequestProvider, pdpLandingBffRequestProvider, ioDispatcherProvider, dataStorePrefManagerProvider, requestQueryUtilProvider, bffLayerRepositoryProvider, adButlerRepositoryProvider, cookieUtilProvider, contentStackRepositoryProvider, homeRemoteConfigProvider, adobeTargetImplProvider, pdpRemoteConfigProvider, sdUiContentStackConfigProvider, categoryLandingPageCacheProvider, productDetailLandingPageCacheProvider, searchPageCacheProvider, criteoRemoteConfigProvider, jsonProvider, adButlerBeaconTriggerProvider, localeUtilProvider, criteoConfigProvider, storeProvider, genericScaffoldBffRequestProvider, genericScaffoldPageCacheProvider, redirectConfigProvider, shopMenuBffRequestProvider);
  }

  /**
   * Builds the use case from already resolved dependencies, for callers that do not hold
   * providers; the parameter order mirrors get() one-for-one.
   */
  public static BffUseCaseImpl newInstance(CategoryLandingBffRequest clpBffRequest,
      ProductLandingBffRequest plpBffRequest, PDPLandingBffRequest pdpLandingBffRequest,
      CoroutineDispatcher ioDispatcher, DataStorePrefManager dataStorePrefManager,
      RequestQueryUtil requestQueryUtil, BffLayerRepository bffLayerRepository,
      AdButlerRepository adButlerRepository, CookieUtil cookieUtil,
      ContentstackRepository contentStackRepository, HomeRemoteConfigProvider homeRemoteConfigProvider,
      AdobeTarget adobeTargetImpl, PdpRemoteConfigProvider pdpRemoteConfigProvider,
      SdUiContentstackConfigProvider sdUiContentStackConfigProvider,
      CategoryLandingPageCache categoryLandingPageCache,
      ProductDetailLandingPageCache productDetailLandingPageCache, SearchPageCache searchPageCache,
      CriteoRemoteConfigProvider criteoRemoteConfigProvider, Json json,
      AdButlerBeaconTrigger adButlerBeaconTrigger, LocaleUtil localeUtil,
      CriteoRemoteConfigProvider criteoConfigProvider, Store<GlobalAppState> store,
      GenericScaffoldBffRequest genericScaffoldBffRequest,
      GenericScaffoldPageCache genericScaffoldPageCache, RedirectConfigProvider redirectConfigProvider,
      ShopMenuRedesignBffRequest shopMenuBffRequest) {
    // Passes every argument straight through to the BffUseCaseImpl constructor with no checks, so
    // whatever each binding produces, including a null if a binding yields one, reaches the use
    // case as-is.
    return new BffUseCaseImpl(clpBffRequest, plpBffRequest, pdpLandingBffRequest, ioDispatcher, dataStorePrefManager, requestQueryUtil, bffLayerRepository, adButlerRepository, cookieUtil, contentStackRepository, homeRemoteConfigProvider, adobeTargetImpl, pdpRemoteConfigProvider, sdUiContentStackConfigProvider, categoryLandingPageCache, productDetailLandingPageCache, searchPageCache, criteoRemoteConfigProvider, json, adButlerBeaconTrigger, localeUtil, criteoConfigProvider, store, genericScaffoldBffRequest, genericScaffoldPageCache, redirectConfigProvider, shopMenuBffRequest);
  }
}
