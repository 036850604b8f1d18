/*
 * Builds a new PharmacyLoginViewModel each time get() is called, taking the app config repository,
 * the global app state store and the bottom-tab analytics from their providers at that moment.
 * create() wraps the providers, and newInstance() does the same construction with plain values.
 */
package com.eldalix.app.android.ui.pharmacy;

import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty ScopeMetadata means the view model is unscoped here, so every get() returns a fresh
 * object.
 */
@ScopeMetadata
@QualifierMetadata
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
public final class PharmacyLoginViewModel_Factory implements Factory<PharmacyLoginViewModel> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider;

  // Holds the providers without calling them, so the dependencies are not created until get().
  public PharmacyLoginViewModel_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.storeProvider = storeProvider;
    this.bottomTabNavigationAnalyticsProvider = bottomTabNavigationAnalyticsProvider;
  }

  @Override
  public PharmacyLoginViewModel get() {
    // Dependencies are resolved in constructor order: repository, then store, then analytics. A
    // provider that throws stops construction before the view model exists.
    return newInstance(appConfigRepositoryProvider.get(), storeProvider.get(), bottomTabNavigationAnalyticsProvider.get());
  }

  public static PharmacyLoginViewModel_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider) {
    return new PharmacyLoginViewModel_Factory(appConfigRepositoryProvider, storeProvider, bottomTabNavigationAnalyticsProvider);
  }

  // Calls the view model's constructor directly, so a change to its parameter list must be
  // mirrored here and in get().
  public static PharmacyLoginViewModel newInstance(AppConfigRepository appConfigRepository,
      Store<GlobalAppState> store, BottomTabNavigationAnalytics bottomTabNavigationAnalytics) {
    return new PharmacyLoginViewModel(appConfigRepository, store, bottomTabNavigationAnalytics);
  }
}
