/*
 * Builds WarehouseDetailsViewModel objects from a locale manager and general preferences held as
 * providers. get() pulls a current value from both providers and passes them to newInstance, so
 * every call constructs a new view model. create only wraps the providers, and newInstance serves
 * callers that already hold both objects.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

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
    "rawtypes"
})
public final class WarehouseDetailsViewModel_Factory implements Factory<WarehouseDetailsViewModel> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  public WarehouseDetailsViewModel_Factory(Provider<LocaleManager> localeManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
  }

  // Providers are read in constructor-parameter order, locale manager first, and a fresh view
  // model is returned even if the providers hand back the same objects.
  @Override
  public WarehouseDetailsViewModel get() {
    return newInstance(localeManagerProvider.get(), generalPreferencesProvider.get());
  }

  public static WarehouseDetailsViewModel_Factory create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider) {
    return new WarehouseDetailsViewModel_Factory(localeManagerProvider, generalPreferencesProvider);
  }

  public static WarehouseDetailsViewModel newInstance(LocaleManager localeManager,
      GeneralPreferences generalPreferences) {
    return new WarehouseDetailsViewModel(localeManager, generalPreferences);
  }
}
