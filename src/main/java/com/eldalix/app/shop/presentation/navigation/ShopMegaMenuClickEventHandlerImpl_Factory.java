/*
 * Builds ShopMegaMenuClickEventHandlerImpl instances for Dagger from four providers: a locale
 * helper, base URLs, shop analytics and an analytics builder. The constructor or create stores
 * these providers. Each get call then pulls one value from every provider and passes the four
 * values through newInstance to the implementation's constructor. Whether those values are shared
 * or new on each call depends on how the providers are bound, not on this class.
 */
package com.eldalix.app.shop.presentation.navigation;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder;
import com.eldalix.app.shop.analytics.ShopAnalytics;
import com.eldalix.app.ui.baseurl.BaseUrlsInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ShopMegaMenuClickEventHandlerImpl_Factory implements Factory<ShopMegaMenuClickEventHandlerImpl> {
  // The factory keeps providers rather than resolved values, so the dependencies are looked up on
  // each get call instead of once when the factory is built.
  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<BaseUrlsInterface> baseUrlsInterfaceProvider;

  private final Provider<ShopAnalytics> shopAnalyticsProvider;

  private final Provider<AnalyticsBuilder> analyticsBuilderProvider;

  public ShopMegaMenuClickEventHandlerImpl_Factory(Provider<LocaleUtil> localeUtilProvider,
      Provider<BaseUrlsInterface> baseUrlsInterfaceProvider,
      Provider<ShopAnalytics> shopAnalyticsProvider,
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    this.localeUtilProvider = localeUtilProvider;
    this.baseUrlsInterfaceProvider = baseUrlsInterfaceProvider;
    this.shopAnalyticsProvider = shopAnalyticsProvider;
    this.analyticsBuilderProvider = analyticsBuilderProvider;
  }

  @Override
  public ShopMegaMenuClickEventHandlerImpl get() {
    // Nothing is cached here, so every get call builds a new ShopMegaMenuClickEventHandlerImpl.
    // Any single-instance behaviour must come from whatever wraps this factory in the binding
    // graph.
    return newInstance(localeUtilProvider.get(), baseUrlsInterfaceProvider.get(), shopAnalyticsProvider.get(), analyticsBuilderProvider.get());
  }

  public static ShopMegaMenuClickEventHandlerImpl_Factory create(
      Provider<LocaleUtil> localeUtilProvider, Provider<BaseUrlsInterface> baseUrlsInterfaceProvider,
      Provider<ShopAnalytics> shopAnalyticsProvider,
      Provider<AnalyticsBuilder> analyticsBuilderProvider) {
    return new ShopMegaMenuClickEventHandlerImpl_Factory(localeUtilProvider, baseUrlsInterfaceProvider, shopAnalyticsProvider, analyticsBuilderProvider);
  }

  // A caller that already holds the four resolved values can build the implementation directly,
  // without providers, as get does after resolving them.
  public static ShopMegaMenuClickEventHandlerImpl newInstance(LocaleUtil localeUtil,
      BaseUrlsInterface baseUrlsInterface, ShopAnalytics shopAnalytics,
      AnalyticsBuilder analyticsBuilder) {
    return new ShopMegaMenuClickEventHandlerImpl(localeUtil, baseUrlsInterface, shopAnalytics, analyticsBuilder);
  }
}
