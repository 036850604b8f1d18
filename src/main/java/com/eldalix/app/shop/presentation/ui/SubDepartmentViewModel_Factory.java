/*
 * Builds SubDepartmentViewModel objects for a Dagger graph, following the same pattern as the
 * ShopViewModel factory but with 15 Providers. The constructor or create() stores the Providers.
 * Each get() calls get() on every Provider and passes the results to newInstance, which calls the
 * SubDepartmentViewModel constructor. The parameter order differs from the ShopViewModel factory:
 * shopAnalytics comes first here. It must match across the constructor, create, newInstance and
 * the view model constructor.
 */
package com.eldalix.app.shop.presentation.ui;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.featurehelper.nativecategorylanding.NativeCategoryLandingHelper;
import com.eldalix.app.featurehelper.nativecategorylanding.analytics.AnalyticsHelper;
import com.eldalix.app.grs.config.GrsConfigProvider;
import com.eldalix.app.sdui.domain.usecase.ContentStackUseCase;
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase;
import com.eldalix.app.shop.analytics.ShopAnalytics;
import com.eldalix.app.shop.domain.usecase.AllDepartmentDataUseCase;
import com.eldalix.app.shop.util.ShopFeatureUtil;
import com.eldalix.app.shop.util.ShopMenuMaxHeightRowUtil;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.ui.baseurl.BaseUrlsInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope and qualifier annotations record that SubDepartmentViewModel is bound with no
 * scope and no qualifier; the Provider fields are the only state.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubDepartmentViewModel_Factory implements Factory<SubDepartmentViewModel> {
  private final Provider<ShopAnalytics> shopAnalyticsProvider;

  private final Provider<ContentStackUseCase> contentStackUseCaseProvider;

  private final Provider<ShopFeatureUtil> shopFeatureUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  /**
   * Typed with the AnalyticsHelper from the nativecategorylanding analytics package, a different
   * type from the ShopAnalytics held two fields above.
   */
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<AllDepartmentDataUseCase> allDepartmentDataUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Named stringProvider, yet it is a Provider<StringResourceProvider>, the same type that the
   * ShopViewModel factory stores as stringResourceProvider.
   */
  private final Provider<StringResourceProvider> stringProvider;

  /**
   * Its get() yields a GrsConfigProvider object, which newInstance receives under the same name
   * grsConfigProvider.
   */
  private final Provider<GrsConfigProvider> grsConfigProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  /**
   * Supplies NativeCategoryLandingHelper itself, whereas the ShopViewModel factory asks for
   * NativeCategoryLandingHelperUtil.
   */
  private final Provider<NativeCategoryLandingHelper> nativeCategoryLandingHelperProvider;

  private final Provider<SdUiUseCase> sdUiUseCaseProvider;

  private final Provider<ShopMenuMaxHeightRowUtil> maxHeightRowUtilProvider;

  /**
   * Base URLs come through BaseUrlsInterface here, not through the
   * FeaturesNavigationInfoBaseUrlRepository that ShopViewModel takes.
   */
  private final Provider<BaseUrlsInterface> baseUrlsInterfaceProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  /**
   * Only stores the references; a null Provider is caught nowhere and fails with a
   * NullPointerException on the first get().
   */
  public SubDepartmentViewModel_Factory(Provider<ShopAnalytics> shopAnalyticsProvider,
      Provider<ContentStackUseCase> contentStackUseCaseProvider,
      Provider<ShopFeatureUtil> shopFeatureUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AllDepartmentDataUseCase> allDepartmentDataUseCaseProvider,
      Provider<Logger> loggerProvider, Provider<StringResourceProvider> stringProvider,
      Provider<GrsConfigProvider> grsConfigProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<NativeCategoryLandingHelper> nativeCategoryLandingHelperProvider,
      Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<ShopMenuMaxHeightRowUtil> maxHeightRowUtilProvider,
      Provider<BaseUrlsInterface> baseUrlsInterfaceProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    this.shopAnalyticsProvider = shopAnalyticsProvider;
    this.contentStackUseCaseProvider = contentStackUseCaseProvider;
    this.shopFeatureUtilProvider = shopFeatureUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.allDepartmentDataUseCaseProvider = allDepartmentDataUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.stringProvider = stringProvider;
    this.grsConfigProvider = grsConfigProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.nativeCategoryLandingHelperProvider = nativeCategoryLandingHelperProvider;
    this.sdUiUseCaseProvider = sdUiUseCaseProvider;
    this.maxHeightRowUtilProvider = maxHeightRowUtilProvider;
    this.baseUrlsInterfaceProvider = baseUrlsInterfaceProvider;
    this.localeUtilProvider = localeUtilProvider;
  }

  /**
   * The Providers are asked left to right in field order, and each call yields a new
   * SubDepartmentViewModel; an exception from any Provider propagates and no view model is built.
   */
  @Override
  public SubDepartmentViewModel get() {
    return newInstance(shopAnalyticsProvider.get(), contentStackUseCaseProvider.get(), shopFeatureUtilProvider.get(), featureFlagProvider.get(), analyticsHelperProvider.get(), allDepartmentDataUseCaseProvider.get(), loggerProvider.get(), stringProvider.get(), grsConfigProvider.get(), dataStorePrefProvider.get(), nativeCategoryLandingHelperProvider.get(), sdUiUseCaseProvider.get(), maxHeightRowUtilProvider.get(), baseUrlsInterfaceProvider.get(), localeUtilProvider.get());
  }

  /**
   * Same as the constructor with the same 15 Providers; each call makes a separate factory.
   */
  public static SubDepartmentViewModel_Factory create(
      Provider<ShopAnalytics> shopAnalyticsProvider,
      Provider<ContentStackUseCase> contentStackUseCaseProvider,
      Provider<ShopFeatureUtil> shopFeatureUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AllDepartmentDataUseCase> allDepartmentDataUseCaseProvider,
      Provider<Logger> loggerProvider, Provider<StringResourceProvider> stringProvider,
      Provider<GrsConfigProvider> grsConfigProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<NativeCategoryLandingHelper> nativeCategoryLandingHelperProvider,
      Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<ShopMenuMaxHeightRowUtil> maxHeightRowUtilProvider,
      Provider<BaseUrlsInterface> baseUrlsInterfaceProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    return new SubDepartmentViewModel_Factory(shopAnalyticsProvider, contentStackUseCaseProvider, shopFeatureUtilProvider, featureFlagProvider, analyticsHelperProvider, allDepartmentDataUseCaseProvider, loggerProvider, stringProvider, grsConfigProvider, dataStorePrefProvider, nativeCategoryLandingHelperProvider, sdUiUseCaseProvider, maxHeightRowUtilProvider, baseUrlsInterfaceProvider, localeUtilProvider);
  }

  /**
   * Passes already-resolved objects unchanged and in order to the SubDepartmentViewModel
   * constructor; it can be called directly when no Providers are at hand.
   */
  public static SubDepartmentViewModel newInstance(ShopAnalytics shopAnalytics,
      ContentStackUseCase contentStackUseCase, ShopFeatureUtil shopFeatureUtil,
      FeatureFlag featureFlag, AnalyticsHelper analyticsHelper,
      AllDepartmentDataUseCase allDepartmentDataUseCase, Logger logger,
      StringResourceProvider stringProvider, GrsConfigProvider grsConfigProvider,
      DataStorePref dataStorePref, NativeCategoryLandingHelper nativeCategoryLandingHelper,
      SdUiUseCase sdUiUseCase, ShopMenuMaxHeightRowUtil maxHeightRowUtil,
      BaseUrlsInterface baseUrlsInterface, LocaleUtil localeUtil) {
    return new SubDepartmentViewModel(shopAnalytics, contentStackUseCase, shopFeatureUtil, featureFlag, analyticsHelper, allDepartmentDataUseCase, logger, stringProvider, grsConfigProvider, dataStorePref, nativeCategoryLandingHelper, sdUiUseCase, maxHeightRowUtil, baseUrlsInterface, localeUtil);
  }
}
