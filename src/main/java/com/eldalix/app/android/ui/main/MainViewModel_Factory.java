/*
 * Builds MainViewModel objects for Dagger injection by holding one Provider for each constructor
 * argument of MainViewModel. The static create method and the constructor only store the
 * providers; nothing is resolved until get() is called. Each get() call asks every provider for a
 * value and passes the results, in a fixed order, to newInstance, which calls the MainViewModel
 * constructor directly. Because newInstance always uses new, each get() call returns a fresh
 * MainViewModel. The stored providers are never reassigned, so one factory can serve many get()
 * calls.
 */
package com.eldalix.app.android.ui.main;

import android.webkit.CookieManager;

import com.eldalix.app.account.utils.MembershipStatusUtil;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEventsImpl;
import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.android.ui.saving.ShoppingListMigrationHelper;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.locale.LocaleUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.warehouse.data.mapper.WarehouseMapper;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.model.warehouse.JSWarehouseMapper;
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider;
import com.eldalix.app.sdui.bff.RequestQueryUtilImpl;
import com.eldalix.app.splash.domain.SplashUseCase;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.warehouse.storeselector.domain.GetDistributionCenterUseCase;
import com.eldalix.app.warehouse.warehousemain.util.filter.WarehouseFilterManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.Nullable;

/**
 * The qualifier list names the main and IO dispatcher qualifiers, which are the only way the
 * bindings behind the last two providers are told apart, since both have type CoroutineDispatcher.
 * The scope annotation names no scope, so the factory caches nothing and every request builds a
 * new view model.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.eldalix.app.common.di.MainDispatcher",
    "com.eldalix.app.android.di.IoDispatcher"
})
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  // The fields follow the same order as the MainViewModel constructor parameters, and get() reads
  // them in that order, so any reordering here must be matched in the constructor, get(), create
  // and newInstance.
  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<AppReviewController> appReviewControllerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<WarehouseFilterManager> warehouseFilterManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  // This field has the same provider type as the first field, and the two are passed to separate
  // constructor slots. Swapping them would still compile, so the argument positions alone decide
  // which value MainViewModel gets for each slot.
  private final Provider<CostcoFirebaseManager> firebaseRemoteConfigProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  private final Provider<WarehouseMapper> warehouseMapperProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<JSWarehouseMapper> jsWarehouseMapperProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<MembershipStatusUtil> membershipStatusUtilProvider;

  private final Provider<GetDistributionCenterUseCase> getDistributionCenterUseCaseProvider;

  private final Provider<RequestQueryUtilImpl> requestQueryUtilImplProvider;

  private final Provider<SearchConfigProvider> searchConfigProvider;

  // newInstance marks the cookie manager parameter as nullable, so a null from this provider is
  // passed on to MainViewModel unchanged instead of being rejected here.
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<ShoppingListMigrationHelper> shoppingListMigrationHelperProvider;

  // The main and IO dispatcher providers share the type CoroutineDispatcher, and only their
  // qualifiers tell them apart. If the two were swapped in any argument list, the code would still
  // compile but would run each kind of work on the other dispatcher.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // The constructor only keeps references to the providers. No provider's get() is called here, so
  // building the factory does not create any dependency, and a provider that fails would only fail
  // later, inside get().
  public MainViewModel_Factory(Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<WarehouseFilterManager> warehouseFilterManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<CostcoFirebaseManager> firebaseRemoteConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<SplashUseCase> splashUseCaseProvider,
      Provider<WarehouseMapper> warehouseMapperProvider,
      Provider<JsonParser> jsonParserProvider, Provider<JSWarehouseMapper> jsWarehouseMapperProvider,
      Provider<Configuration> configurationProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<MembershipStatusUtil> membershipStatusUtilProvider,
      Provider<GetDistributionCenterUseCase> getDistributionCenterUseCaseProvider,
      Provider<RequestQueryUtilImpl> requestQueryUtilImplProvider,
      Provider<SearchConfigProvider> searchConfigProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<ShoppingListMigrationHelper> shoppingListMigrationHelperProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The assignments perform no null checks, so a null provider is not detected until get() calls
    // it and throws a NullPointerException.
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.appReviewControllerProvider = appReviewControllerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.shoppingContextsEventsProvider = shoppingContextsEventsProvider;
    this.storeProvider = storeProvider;
    this.warehouseFilterManagerProvider = warehouseFilterManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
    this.warehouseMapperProvider = warehouseMapperProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.jsWarehouseMapperProvider = jsWarehouseMapperProvider;
    this.configurationProvider = configurationProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.membershipStatusUtilProvider = membershipStatusUtilProvider;
    this.getDistributionCenterUseCaseProvider = getDistributionCenterUseCaseProvider;
    this.requestQueryUtilImplProvider = requestQueryUtilImplProvider;
    this.searchConfigProvider = searchConfigProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.shoppingListMigrationHelperProvider = shoppingListMigrationHelperProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Calling this method resolves every dependency anew through its provider. Whether those
  // dependency objects are shared between view models depends only on how each provider is bound,
  // because this class adds no caching.
  @Override
  public MainViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in field order. If
    // any provider throws, the providers after it are not called and no MainViewModel is created.
    // For example, if the fifth provider fails, the first four values may already have been built
    // but are then dropped.
    return newInstance(costcoFirebaseManagerProvider.get(), analyticsManagerProvider.get(), appConfigRepositoryProvider.get(), generalPreferencesProvider.get(), appReviewControllerProvider.get(), featureFlagProvider.get(), shoppingContextsEventsProvider.get(), storeProvider.get(), warehouseFilterManagerProvider.get(), localeManagerProvider.get(), firebaseRemoteConfigProvider.get(), dataStorePrefManagerProvider.get(), localeUtilProvider.get(), splashUseCaseProvider.get(), warehouseMapperProvider.get(), jsonParserProvider.get(), jsWarehouseMapperProvider.get(), configurationProvider.get(), cookieUtilProvider.get(), membershipStatusUtilProvider.get(), getDistributionCenterUseCaseProvider.get(), requestQueryUtilImplProvider.get(), searchConfigProvider.get(), cookieManagerProvider.get(), shoppingListMigrationHelperProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  // This static method does the same work as the constructor and forwards every provider in the
  // same order. It gives callers a single entry point that matches the shape of newInstance.
  public static MainViewModel_Factory create(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<WarehouseFilterManager> warehouseFilterManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<CostcoFirebaseManager> firebaseRemoteConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<SplashUseCase> splashUseCaseProvider,
      Provider<WarehouseMapper> warehouseMapperProvider,
      Provider<JsonParser> jsonParserProvider, Provider<JSWarehouseMapper> jsWarehouseMapperProvider,
      Provider<Configuration> configurationProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<MembershipStatusUtil> membershipStatusUtilProvider,
      Provider<GetDistributionCenterUseCase> getDistributionCenterUseCaseProvider,
      Provider<RequestQueryUtilImpl> requestQueryUtilImplProvider,
      Provider<SearchConfigProvider> searchConfigProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<ShoppingListMigrationHelper> shoppingListMigrationHelperProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MainViewModel_Factory(costcoFirebaseManagerProvider, analyticsManagerProvider, appConfigRepositoryProvider, generalPreferencesProvider, appReviewControllerProvider, featureFlagProvider, shoppingContextsEventsProvider, storeProvider, warehouseFilterManagerProvider, localeManagerProvider, firebaseRemoteConfigProvider, dataStorePrefManagerProvider, localeUtilProvider, splashUseCaseProvider, warehouseMapperProvider, jsonParserProvider, jsWarehouseMapperProvider, configurationProvider, cookieUtilProvider, membershipStatusUtilProvider, getDistributionCenterUseCaseProvider, requestQueryUtilImplProvider, searchConfigProvider, cookieManagerProvider, shoppingListMigrationHelperProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  // This method takes ready-made dependency values instead of providers, so a caller that already
  // holds the instances can build a MainViewModel without going through any Provider. Only the
  // cookie manager is marked nullable. No other parameter carries a nullability annotation in this
  // method.
  public static MainViewModel newInstance(CostcoFirebaseManager costcoFirebaseManager,
      AnalyticsManager analyticsManager, AppConfigRepository appConfigRepository,
      GeneralPreferences generalPreferences, AppReviewController appReviewController,
      FeatureFlag featureFlag, ShoppingContextsEventsImpl shoppingContextsEvents,
      Store<GlobalAppState> store, WarehouseFilterManager warehouseFilterManager,
      LocaleManager localeManager, CostcoFirebaseManager firebaseRemoteConfig,
      DataStorePrefManager dataStorePrefManager, LocaleUtil localeUtil,
      SplashUseCase splashUseCase, WarehouseMapper warehouseMapper, JsonParser jsonParser,
      JSWarehouseMapper jsWarehouseMapper, Configuration configuration, CookieUtil cookieUtil,
      MembershipStatusUtil membershipStatusUtil,
      GetDistributionCenterUseCase getDistributionCenterUseCase,
      RequestQueryUtilImpl requestQueryUtilImpl, SearchConfigProvider searchConfigProvider,
      @Nullable CookieManager cookieManager,
      ShoppingListMigrationHelper shoppingListMigrationHelper,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
    // Arguments are passed by position, so this order must match the MainViewModel constructor
    // exactly. Two slots share the Firebase manager type and two share CoroutineDispatcher, so a
    // mistake in their order would compile without any error.
    return new MainViewModel(costcoFirebaseManager, analyticsManager, appConfigRepository, generalPreferences, appReviewController, featureFlag, shoppingContextsEvents, store, warehouseFilterManager, localeManager, firebaseRemoteConfig, dataStorePrefManager, localeUtil, splashUseCase, warehouseMapper, jsonParser, jsWarehouseMapper, configuration, cookieUtil, membershipStatusUtil, getDistributionCenterUseCase, requestQueryUtilImpl, searchConfigProvider, cookieManager, shoppingListMigrationHelper, mainDispatcher, ioDispatcher);
  }
}
