/*
 * Supplies AnalyticsManagerImpl by keeping twelve dependency providers and building a new manager
 * on each get(). Ten providers are resolved at get() time. The WarehouseManager and CookieUtil
 * providers are handed over unresolved, so the manager receives providers it can call later, and
 * those two objects are not created along with it. The Context is qualified as the application
 * context and the CoroutineDispatcher as the IO dispatcher, matching the qualifier metadata. The
 * Singleton scope metadata describes the binding; this factory does no caching itself.
 */
package com.eldalix.app.android.analytics;

import android.content.Context;

import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.location.LocationUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.common.analytics.TestIdRepository;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.android.di.IoDispatcher"
})
@DaggerGenerated
public final class AnalyticsManagerImpl_Factory implements Factory<AnalyticsManagerImpl> {
  // Resolved on each get(); bound under the application-context qualifier.
  private final Provider<Context> appContextProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  // Never resolved in this factory. The provider object itself is passed on, so a WarehouseManager
  // is obtained only when the manager calls get() on it.
  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<AdobeAnalyticsProvider> adobeAnalyticsProvider;

  private final Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  // Passed on unresolved like the warehouse provider, which defers obtaining a CookieUtil to the
  // manager.
  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<TestIdRepository> testIdRepositoryProvider;

  // Carries the IoDispatcher qualifier, so it is the IO dispatcher binding rather than any other
  // CoroutineDispatcher in the graph.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  @Override
  public AnalyticsManagerImpl get() {
    // Most arguments end in .get(), but the warehouse and cookie providers go in as they are.
    // Adding .get() to either would not compile, because newInstance takes javax.inject.Provider
    // for those two.
    return newInstance(appContextProvider.get(), localeManagerProvider.get(), warehouseManagerProvider, generalPreferencesProvider.get(), adobeAnalyticsProvider.get(), firebaseAnalyticsProvider.get(), locationUtilProvider.get(), systemUtilProvider.get(), cookieUtilProvider, featureFlagProvider.get(), testIdRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public AnalyticsManagerImpl_Factory(Provider<Context> appContextProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AdobeAnalyticsProvider> adobeAnalyticsProvider,
      Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<SystemUtil> systemUtilProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<TestIdRepository> testIdRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.adobeAnalyticsProvider = adobeAnalyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.testIdRepositoryProvider = testIdRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static AnalyticsManagerImpl_Factory create(Provider<Context> appContextProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AdobeAnalyticsProvider> adobeAnalyticsProvider,
      Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<SystemUtil> systemUtilProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<TestIdRepository> testIdRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AnalyticsManagerImpl_Factory(appContextProvider, localeManagerProvider, warehouseManagerProvider, generalPreferencesProvider, adobeAnalyticsProvider, firebaseAnalyticsProvider, locationUtilProvider, systemUtilProvider, cookieUtilProvider, featureFlagProvider, testIdRepositoryProvider, ioDispatcherProvider);
  }

  // The two javax.inject.Provider parameters accept the dagger.internal.Provider fields directly,
  // as the call in get() shows.
  public static AnalyticsManagerImpl newInstance(Context appContext, LocaleManager localeManager,
      javax.inject.Provider<WarehouseManager> warehouseManager,
      GeneralPreferences generalPreferences, AdobeAnalyticsProvider adobeAnalyticsProvider,
      FirebaseAnalyticsProvider firebaseAnalyticsProvider, LocationUtil locationUtil,
      SystemUtil systemUtil, javax.inject.Provider<CookieUtil> cookieUtil,
      FeatureFlag featureFlag, TestIdRepository testIdRepository,
      CoroutineDispatcher ioDispatcher) {
    return new AnalyticsManagerImpl(appContext, localeManager, warehouseManager, generalPreferences, adobeAnalyticsProvider, firebaseAnalyticsProvider, locationUtil, systemUtil, cookieUtil, featureFlag, testIdRepository, ioDispatcher);
  }
}
