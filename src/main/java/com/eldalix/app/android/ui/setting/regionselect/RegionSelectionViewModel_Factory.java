/*
 * Builds RegionSelectionViewModel instances for Dagger from ten dependency providers. The
 * constructor or the static create method stores the providers. Each get() call then pulls one
 * value from every provider and passes them to newInstance, which calls the view model
 * constructor. Because the factory holds providers instead of values, dependencies are resolved
 * when a view model is requested, not when the factory is built. Whether two view models share a
 * dependency depends on how each provider is bound.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.setting.regionselect.RegionSelectRemoteConfigProvider;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.ui.featureflag.FeatureFlag;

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
public final class RegionSelectionViewModel_Factory implements Factory<RegionSelectionViewModel> {
  // There is one provider for each view model constructor parameter, in constructor order. They
  // are final and set once, so the factory itself holds no changing state.
  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<RegionSelectRemoteConfigProvider> regionSelectRemoteConfigProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  // Stores the providers without checking them for null. A null provider only fails later, with a
  // NullPointerException, when get() calls it.
  public RegionSelectionViewModel_Factory(
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<RegionSelectRemoteConfigProvider> regionSelectRemoteConfigProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.regionSelectRemoteConfigProvider = regionSelectRemoteConfigProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.configurationProvider = configurationProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public RegionSelectionViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in this order. If one
    // throws, the later ones are never called and no view model is made.
    return newInstance(generalPreferencesProvider.get(), localeManagerProvider.get(), regionSelectRemoteConfigProvider.get(), warehouseManagerProvider.get(), configurationProvider.get(), featureFlagProvider.get(), costcoFirebaseManagerProvider.get(), analyticsManagerProvider.get(), dataStorePrefProvider.get(), dataStoreProvider.get());
  }

  // Static entry point for the wiring code. It returns a new factory on every call rather than a
  // shared one, because each factory carries its own providers.
  public static RegionSelectionViewModel_Factory create(
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<RegionSelectRemoteConfigProvider> regionSelectRemoteConfigProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new RegionSelectionViewModel_Factory(generalPreferencesProvider, localeManagerProvider, regionSelectRemoteConfigProvider, warehouseManagerProvider, configurationProvider, featureFlagProvider, costcoFirebaseManagerProvider, analyticsManagerProvider, dataStorePrefProvider, dataStoreProvider);
  }

  // Takes dependencies that are already resolved, so a caller holding the values can build the
  // view model without providers. The parameter order mirrors the RegionSelectionViewModel
  // constructor, so adding or reordering a constructor parameter means changing this method, get()
  // and create together.
  public static RegionSelectionViewModel newInstance(GeneralPreferences generalPreferences,
      LocaleManager localeManager, RegionSelectRemoteConfigProvider regionSelectRemoteConfigProvider,
      WarehouseManager warehouseManager, Configuration configuration, FeatureFlag featureFlag,
      CostcoFirebaseManager costcoFirebaseManager, AnalyticsManager analyticsManager,
      DataStorePref dataStorePref, DataStore<Preferences> dataStore) {
    return new RegionSelectionViewModel(generalPreferences, localeManager, regionSelectRemoteConfigProvider, warehouseManager, configuration, featureFlag, costcoFirebaseManager, analyticsManager, dataStorePref, dataStore);
  }
}
