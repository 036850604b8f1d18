/*
 * Builds ShopViewModel objects for a Dagger graph. The constructor, or create(), stores 22
 * Providers, one per view model dependency. Each get() calls get() on every Provider and hands the
 * results to newInstance, which calls the ShopViewModel constructor. The factory keeps no other
 * state, so whether two view models share a dependency depends only on what each Provider returns.
 * Parameter order is the same in the constructor, create, newInstance and the ShopViewModel
 * constructor, so adding or moving a dependency means changing all four together.
 */
package com.eldalix.app.shop.presentation.ui;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.core.telemetry.Telemetry;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository;
import com.eldalix.app.grs.config.GrsConfigProvider;
import com.eldalix.app.sdui.contentstack.SdUiContentstack;
import com.eldalix.app.sdui.domain.usecase.ContentStackUseCase;
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase;
import com.eldalix.app.shop.analytics.ShopAnalytics;
import com.eldalix.app.shop.domain.usecase.AllDepartmentDataUseCase;
import com.eldalix.app.shop.domain.usecase.FeatureServicesUseCase;
import com.eldalix.app.shop.util.ShopFeatureUtil;
import com.eldalix.app.shop.util.ShopMenuMaxHeightRowUtil;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * Final, with only Provider fields as state, so one factory can serve any number of get() calls;
 * the empty scope and qualifier annotations record that ShopViewModel is bound here with no scope
 * and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
  /**
   * Each field holds a Provider rather than the object, so no dependency is obtained until get()
   * runs; there is one field per ShopViewModel constructor parameter, in the same order.
   */
  private final Provider<ContentStackUseCase> contentStackUseCaseProvider;

  private final Provider<AllDepartmentDataUseCase> allDepartmentDataUseCaseProvider;

  private final Provider<FeatureServicesUseCase> featureServicesUseCaseProvider;

  private final Provider<ShopAnalytics> shopAnalyticsProvider;

  /**
   * Named like the type it yields but typed Provider<GrsConfigProvider>: its get() returns the
   * GrsConfigProvider object that newInstance receives as grsConfig.
   */
  private final Provider<GrsConfigProvider> grsConfigProvider;

  private final Provider<SdUiContentstack> sdUiContentstackProvider;

  private final Provider<SdUiUseCase> sdUiUseCaseProvider;

  private final Provider<ShopMenuMaxHeightRowUtil> maxHeightRowUtilProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Telemetry> telemetryProvider;

  private final Provider<ShopFeatureUtil> shopFeatureUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<NativeCategoryLandingHelperUtil> nativeCategoryLandingHelperUtilProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  /**
   * Holds a Provider<StringResourceProvider>; in newInstance the parameter of the same name is the
   * StringResourceProvider object itself, not this Provider.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  /**
   * Keeps the full generic type, so only a binding for Store<GlobalAppState> can fill this slot,
   * not a Store of another state type.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  /**
   * Only stores the references, with no null checks; a null Provider shows up as a
   * NullPointerException on the first get() call, not here.
   */
  public ShopViewModel_Factory(Provider<ContentStackUseCase> contentStackUseCaseProvider,
      Provider<AllDepartmentDataUseCase> allDepartmentDataUseCaseProvider,
      Provider<FeatureServicesUseCase> featureServicesUseCaseProvider,
      Provider<ShopAnalytics> shopAnalyticsProvider,
      Provider<GrsConfigProvider> grsConfigProvider,
      Provider<SdUiContentstack> sdUiContentstackProvider,
      Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<ShopMenuMaxHeightRowUtil> maxHeightRowUtilProvider, Provider<Logger> loggerProvider,
      Provider<Telemetry> telemetryProvider, Provider<ShopFeatureUtil> shopFeatureUtilProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<NativeCategoryLandingHelperUtil> nativeCategoryLandingHelperUtilProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<DataStorePref> dataStorePrefProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<Json> jsonProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.contentStackUseCaseProvider = contentStackUseCaseProvider;
    this.allDepartmentDataUseCaseProvider = allDepartmentDataUseCaseProvider;
    this.featureServicesUseCaseProvider = featureServicesUseCaseProvider;
    this.shopAnalyticsProvider = shopAnalyticsProvider;
    this.grsConfigProvider = grsConfigProvider;
    this.sdUiContentstackProvider = sdUiContentstackProvider;
    this.sdUiUseCaseProvider = sdUiUseCaseProvider;
    this.maxHeightRowUtilProvider = maxHeightRowUtilProvider;
    this.loggerProvider = loggerProvider;
    this.telemetryProvider = telemetryProvider;
    this.shopFeatureUtilProvider = shopFeatureUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.nativeCategoryLandingHelperUtilProvider = nativeCategoryLandingHelperUtilProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.storeProvider = storeProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.jsonProvider = jsonProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the Providers are asked in field order, from
   * contentStackUseCase to analyticsDataHelper. Every call returns a new ShopViewModel. If any
   * Provider throws, the exception propagates and no view model is built.
   */
  @Override
  public ShopViewModel get() {
    return newInstance(contentStackUseCaseProvider.get(), allDepartmentDataUseCaseProvider.get(), featureServicesUseCaseProvider.get(), shopAnalyticsProvider.get(), grsConfigProvider.get(), sdUiContentstackProvider.get(), sdUiUseCaseProvider.get(), maxHeightRowUtilProvider.get(), loggerProvider.get(), telemetryProvider.get(), shopFeatureUtilProvider.get(), featureFlagProvider.get(), nativeCategoryLandingHelperUtilProvider.get(), localeUtilProvider.get(), remoteStringsProvider.get(), stringResourceProvider.get(), dataStorePrefProvider.get(), storeProvider.get(), cookieUtilProvider.get(), jsonProvider.get(), baseUrlRepositoryProvider.get(), analyticsDataHelperProvider.get());
  }

  /**
   * Same as calling the constructor with the same 22 Providers; it keeps no cache, so each call
   * returns a separate factory.
   */
  public static ShopViewModel_Factory create(
      Provider<ContentStackUseCase> contentStackUseCaseProvider,
      Provider<AllDepartmentDataUseCase> allDepartmentDataUseCaseProvider,
      Provider<FeatureServicesUseCase> featureServicesUseCaseProvider,
      Provider<ShopAnalytics> shopAnalyticsProvider,
      Provider<GrsConfigProvider> grsConfigProvider,
      Provider<SdUiContentstack> sdUiContentstackProvider,
      Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<ShopMenuMaxHeightRowUtil> maxHeightRowUtilProvider, Provider<Logger> loggerProvider,
      Provider<Telemetry> telemetryProvider, Provider<ShopFeatureUtil> shopFeatureUtilProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<NativeCategoryLandingHelperUtil> nativeCategoryLandingHelperUtilProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<DataStorePref> dataStorePrefProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<Json> jsonProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new ShopViewModel_Factory(contentStackUseCaseProvider, allDepartmentDataUseCaseProvider, featureServicesUseCaseProvider, shopAnalyticsProvider, grsConfigProvider, sdUiContentstackProvider, sdUiUseCaseProvider, maxHeightRowUtilProvider, loggerProvider, telemetryProvider, shopFeatureUtilProvider, featureFlagProvider, nativeCategoryLandingHelperUtilProvider, localeUtilProvider, remoteStringsProvider, stringResourceProvider, dataStorePrefProvider, storeProvider, cookieUtilProvider, jsonProvider, baseUrlRepositoryProvider, analyticsDataHelperProvider);
  }

  /**
   * Works without any Provider, for example with objects built by hand in a test. Arguments pass
   * straight through, in the same order and unchanged, to the ShopViewModel constructor, with no
   * checks.
   */
  public static ShopViewModel newInstance(ContentStackUseCase contentStackUseCase,
      AllDepartmentDataUseCase allDepartmentDataUseCase,
      FeatureServicesUseCase featureServicesUseCase, ShopAnalytics shopAnalytics,
      GrsConfigProvider grsConfig, SdUiContentstack sdUiContentstack, SdUiUseCase sdUiUseCase,
      ShopMenuMaxHeightRowUtil maxHeightRowUtil, Logger logger, Telemetry telemetry,
      ShopFeatureUtil shopFeatureUtil, FeatureFlag featureFlag,
      NativeCategoryLandingHelperUtil nativeCategoryLandingHelperUtil, LocaleUtil localeUtil,
      RemoteStrings remoteStrings, StringResourceProvider stringResourceProvider,
      DataStorePref dataStorePref, Store<GlobalAppState> store, CookieUtil cookieUtil, Json json,
      FeaturesNavigationInfoBaseUrlRepository baseUrlRepository,
      AnalyticsDataHelper analyticsDataHelper) {
    return new ShopViewModel(contentStackUseCase, allDepartmentDataUseCase, featureServicesUseCase, shopAnalytics, grsConfig, sdUiContentstack, sdUiUseCase, maxHeightRowUtil, logger, telemetry, shopFeatureUtil, featureFlag, nativeCategoryLandingHelperUtil, localeUtil, remoteStrings, stringResourceProvider, dataStorePref, store, cookieUtil, json, baseUrlRepository, analyticsDataHelper);
  }
}
