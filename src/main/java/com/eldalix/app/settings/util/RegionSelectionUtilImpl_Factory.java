/*
 * Creates RegionSelectionUtilImpl for Dagger from providers of SettingsPreferences, Gson and
 * LocaleProvider. get resolves all three in that order and passes them to newInstance, which calls
 * the constructor, and create builds the factory from the same providers. The metadata records a
 * Singleton scope, but this class holds no instance of its own, so each get call constructs a new
 * object.
 */
package com.eldalix.app.settings.util;

import com.eldalix.app.common.util.locale.LocaleProvider;
import com.eldalix.app.settings.SettingsPreferences;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RegionSelectionUtilImpl_Factory implements Factory<RegionSelectionUtilImpl> {
  /**
   * The providers are stored instead of their values, so resolving each dependency waits until get
   * is called.
   */
  private final Provider<SettingsPreferences> settingsPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LocaleProvider> localeProvider;

  public RegionSelectionUtilImpl_Factory(
      Provider<SettingsPreferences> settingsPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<LocaleProvider> localeProvider) {
    this.settingsPreferencesProvider = settingsPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public RegionSelectionUtilImpl get() {
    return newInstance(settingsPreferencesProvider.get(), gsonProvider.get(), localeProvider.get());
  }

  public static RegionSelectionUtilImpl_Factory create(
      Provider<SettingsPreferences> settingsPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<LocaleProvider> localeProvider) {
    return new RegionSelectionUtilImpl_Factory(settingsPreferencesProvider, gsonProvider, localeProvider);
  }

  public static RegionSelectionUtilImpl newInstance(SettingsPreferences settingsPreferences,
      Gson gson, LocaleProvider localeProvider) {
    return new RegionSelectionUtilImpl(settingsPreferences, gson, localeProvider);
  }
}
