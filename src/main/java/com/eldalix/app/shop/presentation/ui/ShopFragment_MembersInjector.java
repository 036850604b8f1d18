/*
 * Fills twelve injected fields of a ShopFragment from providers the injector holds. The
 * constructor or create stores one provider per field. injectMembers asks each provider once and
 * hands the value to a matching public static setter, which writes it straight into the fragment's
 * field. The setters assign the fields directly from this class, so those fields must be visible
 * within this package. Each setter can also be called on its own, without an injector, to set one
 * field and leave the rest untouched.
 */
package com.eldalix.app.shop.presentation.ui;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.featurehelper.nativecategorylanding.NativeCategoryLandingHelper;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.shop.data.repository.ShopAppConfigRepository;
import com.eldalix.app.shop.presentation.navigation.ShopMegaMenuClickEventHandler;
import com.eldalix.app.statemanagement.pageevents.PageEvents;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ShopFragment_MembersInjector implements MembersInjector<ShopFragment> {
  // There is one provider per injected field. None is asked for a value when the injector is
  // built, only when injectMembers runs, so building an injector has no cost beyond storing
  // references.
  private final Provider<Router> routerProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<ShopAppConfigRepository> shopAppConfigRepositoryProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<PageEvents> pageEventsProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<NativeCategoryLandingHelper> nativeCategoryLandingHelperProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  // The mega-menu handler is requested by its interface type. Which implementation ends up in the
  // fragment is decided by the binding for ShopMegaMenuClickEventHandler, not by this injector.
  private final Provider<ShopMegaMenuClickEventHandler> shopMegaMenuClickEventHandlerProvider;

  private final Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider;

  // All twelve provider types differ, so a provider passed in the wrong position fails to compile
  // rather than filling the wrong field.
  public ShopFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<ShopAppConfigRepository> shopAppConfigRepositoryProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<PageEvents> pageEventsProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<NativeCategoryLandingHelper> nativeCategoryLandingHelperProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<ShopMegaMenuClickEventHandler> shopMegaMenuClickEventHandlerProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider) {
    this.routerProvider = routerProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.designTokenProvider = designTokenProvider;
    this.shopAppConfigRepositoryProvider = shopAppConfigRepositoryProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.pageEventsProvider = pageEventsProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.nativeCategoryLandingHelperProvider = nativeCategoryLandingHelperProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.shopMegaMenuClickEventHandlerProvider = shopMegaMenuClickEventHandlerProvider;
    this.saveToListAnalyticsActionsFactoryProvider = saveToListAnalyticsActionsFactoryProvider;
  }

  // Static factory taking the same twelve providers in the same order as the constructor, returned
  // as the MembersInjector interface type.
  public static MembersInjector<ShopFragment> create(Provider<Router> routerProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<ShopAppConfigRepository> shopAppConfigRepositoryProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<PageEvents> pageEventsProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<NativeCategoryLandingHelper> nativeCategoryLandingHelperProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<ShopMegaMenuClickEventHandler> shopMegaMenuClickEventHandlerProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider) {
    return new ShopFragment_MembersInjector(routerProvider, searchInterfaceProvider, designTokenProvider, shopAppConfigRepositoryProvider, networkUtilProvider, pageEventsProvider, cookieUtilProvider, nativeCategoryLandingHelperProvider, crossLinkHelperProvider, localeUtilProvider, shopMegaMenuClickEventHandlerProvider, saveToListAnalyticsActionsFactoryProvider);
  }

  @Override
  public void injectMembers(ShopFragment instance) {
    // Fields are written one at a time in this fixed order. If a provider throws partway through,
    // the fields set before it keep their new values and the later fields keep whatever they held
    // before.
    injectRouter(instance, routerProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectShopAppConfigRepository(instance, shopAppConfigRepositoryProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectPageEvents(instance, pageEventsProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectNativeCategoryLandingHelper(instance, nativeCategoryLandingHelperProvider.get());
    injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
    injectLocaleUtil(instance, localeUtilProvider.get());
    // Each injectMembers call asks every provider again. Injecting the same fragment twice may
    // therefore swap in a different handler instance, depending on the binding's scope.
    injectShopMegaMenuClickEventHandler(instance, shopMegaMenuClickEventHandlerProvider.get());
    injectSaveToListAnalyticsActionsFactory(instance, saveToListAnalyticsActionsFactoryProvider.get());
  }

  // The annotation records the fully qualified name of the field this setter writes. The body is a
  // plain assignment with no null check, so a null value would be stored as null.
  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.router")
  public static void injectRouter(ShopFragment instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.searchInterface")
  public static void injectSearchInterface(ShopFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.designToken")
  public static void injectDesignToken(ShopFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  // Like every setter here, this one overwrites the field whatever it held before, so calling it
  // after injectMembers replaces the injected repository.
  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.shopAppConfigRepository")
  public static void injectShopAppConfigRepository(ShopFragment instance,
      ShopAppConfigRepository shopAppConfigRepository) {
    instance.shopAppConfigRepository = shopAppConfigRepository;
  }

  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.networkUtil")
  public static void injectNetworkUtil(ShopFragment instance, NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.pageEvents")
  public static void injectPageEvents(ShopFragment instance, PageEvents pageEvents) {
    instance.pageEvents = pageEvents;
  }

  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.cookieUtil")
  public static void injectCookieUtil(ShopFragment instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  // Because the setter is public and static, a caller can set just this helper on a fragment, for
  // example a test, without building the other eleven providers.
  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.nativeCategoryLandingHelper")
  public static void injectNativeCategoryLandingHelper(ShopFragment instance,
      NativeCategoryLandingHelper nativeCategoryLandingHelper) {
    instance.nativeCategoryLandingHelper = nativeCategoryLandingHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.crossLinkHelper")
  public static void injectCrossLinkHelper(ShopFragment instance,
      CrossLinkHelper crossLinkHelper) {
    instance.crossLinkHelper = crossLinkHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.localeUtil")
  public static void injectLocaleUtil(ShopFragment instance, LocaleUtil localeUtil) {
    instance.localeUtil = localeUtil;
  }

  // The handler stored here is whatever the interface binding supplies. Replacing it through this
  // setter changes the mega-menu click handling the fragment uses from then on, without touching
  // the other fields.
  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.shopMegaMenuClickEventHandler")
  public static void injectShopMegaMenuClickEventHandler(ShopFragment instance,
      ShopMegaMenuClickEventHandler shopMegaMenuClickEventHandler) {
    instance.shopMegaMenuClickEventHandler = shopMegaMenuClickEventHandler;
  }

  @InjectedFieldSignature("com.eldalix.app.shop.presentation.ui.ShopFragment.saveToListAnalyticsActionsFactory")
  public static void injectSaveToListAnalyticsActionsFactory(ShopFragment instance,
      SaveToListAnalyticsActionsFactory saveToListAnalyticsActionsFactory) {
    // This is the last setter in injectMembers' order, so once it returns all twelve fields have
    // been written.
    instance.saveToListAnalyticsActionsFactory = saveToListAnalyticsActionsFactory;
  }
}
