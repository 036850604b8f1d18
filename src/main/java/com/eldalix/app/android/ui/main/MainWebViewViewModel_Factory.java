/*
 * Builds MainWebViewViewModel instances for Dagger from twenty-two dependency providers. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get() is called. Each get() call pulls one value from every provider in a fixed order and hands
 * them to newInstance, which calls the ViewModel constructor, so every call yields a new
 * ViewModel. newInstance can also be called directly with values already in hand, which skips the
 * providers entirely.
 */
package com.eldalix.app.android.ui.main;

import android.content.Context;
import android.webkit.CookieManager;

import com.eldalix.app.account.data.repository.AccountRemoteRepository;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.location.LocationUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.repository.remote.MembershipRepository;
import com.eldalix.app.dmc.repository.remote.MembershipService;
import com.eldalix.app.nativehome.analytics.NativeHomeAnalytics;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.Nullable;

/**
 * No scope is recorded, so the factory caches nothing and each get() constructs anew. The
 * qualifier metadata names Hilt's ApplicationContext, the qualifier on the Context dependency, so
 * the injected Context is the application one rather than an activity.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MainWebViewViewModel_Factory implements Factory<MainWebViewViewModel> {
  /**
   * Field order mirrors the parameter order of the constructor and of newInstance; keeping all
   * three in step matters because get() passes values by position.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<NativeHomeAnalytics> nativeHomeAnalyticsProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<MembershipRepository> memberShipRepositoryProvider;

  /**
   * Which dispatcher arrives here is decided by the binding, not by this class; the ViewModel
   * receives whatever instance the provider returns at get() time.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<AppReviewController> appReviewControllerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * Supplies the store typed on GlobalAppState; the full generic type is part of the binding key,
   * so a Store bound under a different state type would not satisfy it.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<CostcoDb> costcoDbProvider;

  private final Provider<SearchHistoryDb> searchHistoryDbProvider;

  private final Provider<AccountRemoteRepository> accountRemoteRepositoryProvider;

  private final Provider<WebViewUtil> webViewUtilProvider;

  private final Provider<MembershipService> membershipServiceProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  /**
   * Resolves the Context carrying the ApplicationContext qualifier listed in the class metadata.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  /**
   * Only stores the twenty-two providers; no provider is invoked here, so building the factory is
   * cheap and has no effect on the dependencies.
   */
  public MainWebViewViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NativeHomeAnalytics> nativeHomeAnalyticsProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<MembershipRepository> memberShipRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<WarehouseManager> warehouseManagerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Configuration> configurationProvider, Provider<CostcoDb> costcoDbProvider,
      Provider<SearchHistoryDb> searchHistoryDbProvider,
      Provider<AccountRemoteRepository> accountRemoteRepositoryProvider,
      Provider<WebViewUtil> webViewUtilProvider,
      Provider<MembershipService> membershipServiceProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<Context> contextProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    // Providers are kept as given; a null provider is not rejected here and would surface as a
    // NullPointerException on the first get().
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.nativeHomeAnalyticsProvider = nativeHomeAnalyticsProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.memberShipRepositoryProvider = memberShipRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.appReviewControllerProvider = appReviewControllerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.storeProvider = storeProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.configurationProvider = configurationProvider;
    this.costcoDbProvider = costcoDbProvider;
    this.searchHistoryDbProvider = searchHistoryDbProvider;
    this.accountRemoteRepositoryProvider = accountRemoteRepositoryProvider;
    this.webViewUtilProvider = webViewUtilProvider;
    this.membershipServiceProvider = membershipServiceProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.contextProvider = contextProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  /**
   * Each provider is asked once per call, left to right in parameter order, before the ViewModel
   * is constructed; if any provider throws, later providers are not called and no ViewModel is
   * created. Two calls give two distinct ViewModels, while whether they share dependencies depends
   * on each dependency's own scope.
   */
  @Override
  public MainWebViewViewModel get() {
    return newInstance(analyticsManagerProvider.get(), nativeHomeAnalyticsProvider.get(), generalPreferencesProvider.get(), memberShipRepositoryProvider.get(), dispatcherProvider.get(), appConfigRepositoryProvider.get(), cookieUtilProvider.get(), warehouseManagerProvider.get(), locationUtilProvider.get(), appReviewControllerProvider.get(), dataStorePrefManagerProvider.get(), storeProvider.get(), featureFlagProvider.get(), configurationProvider.get(), costcoDbProvider.get(), searchHistoryDbProvider.get(), accountRemoteRepositoryProvider.get(), webViewUtilProvider.get(), membershipServiceProvider.get(), cookieManagerProvider.get(), contextProvider.get(), analyticsDataHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order; unlike the
   * key-module factories, it returns a new factory object on every call rather than a shared
   * instance.
   */
  public static MainWebViewViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NativeHomeAnalytics> nativeHomeAnalyticsProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<MembershipRepository> memberShipRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<WarehouseManager> warehouseManagerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Configuration> configurationProvider, Provider<CostcoDb> costcoDbProvider,
      Provider<SearchHistoryDb> searchHistoryDbProvider,
      Provider<AccountRemoteRepository> accountRemoteRepositoryProvider,
      Provider<WebViewUtil> webViewUtilProvider,
      Provider<MembershipService> membershipServiceProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<Context> contextProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    // Delegates to the constructor, so the same rule holds: the factory returned has not touched
    // any provider yet.
    return new MainWebViewViewModel_Factory(analyticsManagerProvider, nativeHomeAnalyticsProvider, generalPreferencesProvider, memberShipRepositoryProvider, dispatcherProvider, appConfigRepositoryProvider, cookieUtilProvider, warehouseManagerProvider, locationUtilProvider, appReviewControllerProvider, dataStorePrefManagerProvider, storeProvider, featureFlagProvider, configurationProvider, costcoDbProvider, searchHistoryDbProvider, accountRemoteRepositoryProvider, webViewUtilProvider, membershipServiceProvider, cookieManagerProvider, contextProvider, analyticsDataHelperProvider);
  }

  public static MainWebViewViewModel newInstance(AnalyticsManager analyticsManager,
      NativeHomeAnalytics nativeHomeAnalytics, GeneralPreferences generalPreferences,
      MembershipRepository memberShipRepository, CoroutineDispatcher dispatcher,
      AppConfigRepository appConfigRepository, CookieUtil cookieUtil,
      WarehouseManager warehouseManager, LocationUtil locationUtil,
      AppReviewController appReviewController, DataStorePrefManager dataStorePrefManager,
      Store<GlobalAppState> store, FeatureFlag featureFlag, Configuration configuration,
      CostcoDb costcoDb, SearchHistoryDb searchHistoryDb,
      AccountRemoteRepository accountRemoteRepository, WebViewUtil webViewUtil,
      MembershipService membershipService, @Nullable CookieManager cookieManager, Context context,
      AnalyticsDataHelper analyticsDataHelper) {
    // Arguments go to the ViewModel constructor in the order received; if that constructor's
    // parameter list changes, this call and the three parameter lists above must change with it.
    return new MainWebViewViewModel(analyticsManager, nativeHomeAnalytics, generalPreferences, memberShipRepository, dispatcher, appConfigRepository, cookieUtil, warehouseManager, locationUtil, appReviewController, dataStorePrefManager, store, featureFlag, configuration, costcoDb, searchHistoryDb, accountRemoteRepository, webViewUtil, membershipService, cookieManager, context, analyticsDataHelper);
  }
}
