/*
 * Builds a PharmacyViewModel from the global app state store and the bottom-tab analytics, each
 * fetched from its provider when the view model is made. The empty ScopeMetadata marks it
 * unscoped, and get always constructs a new view model.
 */
package com.eldalix.app.android.ui.pharmacy;

import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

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
    "KotlinInternalInJava"
})
public final class PharmacyViewModel_Factory implements Factory<PharmacyViewModel> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider;

  public PharmacyViewModel_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider) {
    this.storeProvider = storeProvider;
    this.bottomTabNavigationAnalyticsProvider = bottomTabNavigationAnalyticsProvider;
  }

  @Override
  public PharmacyViewModel get() {
    // Providers are resolved on each call rather than in the constructor, so dependencies are
    // looked up only when a view model is actually made.
    return newInstance(storeProvider.get(), bottomTabNavigationAnalyticsProvider.get());
  }

  public static PharmacyViewModel_Factory create(Provider<Store<GlobalAppState>> storeProvider,
      Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider) {
    return new PharmacyViewModel_Factory(storeProvider, bottomTabNavigationAnalyticsProvider);
  }

  // Constructs directly from dependencies the caller already holds, bypassing the providers.
  public static PharmacyViewModel newInstance(Store<GlobalAppState> store,
      BottomTabNavigationAnalytics bottomTabNavigationAnalytics) {
    return new PharmacyViewModel(store, bottomTabNavigationAnalytics);
  }
}
