/*
 * Builds RegionSettingsViewModel instances for Dagger/Hilt injection. The constructor stores
 * twelve Provider objects without calling them. Each get() call resolves every provider once and
 * passes the values, by position, to newInstance, which calls the view model's constructor.
 * create() is the static entry point that wraps the providers in a factory, and newInstance can
 * also be called directly with dependencies already resolved. Argument order must match across the
 * constructor, get, create and newInstance, because every hand-off is positional and two arguments
 * of the same type would silently swap.
 */
package com.eldalix.app.settings.viewmodel;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.eldalix.app.common.configuration.FirebaseEnvironmentController;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.common.util.locale.LocaleProvider;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.notification.AdobeEventServiceListener;
import com.eldalix.app.settings.RegionSettingsAnalyticsManager;
import com.eldalix.app.settings.RegionSettingsRemoteConfigProvider;
import com.eldalix.app.settings.SettingsPreferences;
import com.eldalix.app.settings.util.RegionSelectionUtil;
import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ApplicationContext qualifier listed here applies to the Context dependency. The empty scope
 * metadata means the factory keeps no cached view model, so every get() builds a new one.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegionSettingsViewModel_Factory implements Factory<RegionSettingsViewModel> {
  // Every provider field is final and assigned only in the constructor. None is called until get()
  // runs, so building the factory builds no dependencies.
  private final Provider<SettingsPreferences> settingsPreferencesProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<AdobeEventServiceListener> adobeEventServiceListenerProvider;

  private final Provider<FirebaseEnvironmentController> costcoFirebaseEnvironmentControllerProvider;

  private final Provider<RegionSelectionUtil> regionSelectionUtilProvider;

  private final Provider<RegionSettingsAnalyticsManager> regionSettingsAnalyticsManagerProvider;

  private final Provider<RegionSettingsRemoteConfigProvider> regionSettingsRemoteConfigProvider;

  // This is a raw preferences store, handed to the view model alongside DataStorePref, which is a
  // separate dependency.
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  // This provider yields the application-qualified Context declared in the class's qualifier
  // metadata, not an activity context.
  private final Provider<Context> contextProvider;

  // The constructor stores each provider exactly as passed, in the same order as the parameters.
  public RegionSettingsViewModel_Factory(Provider<SettingsPreferences> settingsPreferencesProvider,
      Provider<LocaleProvider> localeProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<Configuration> configurationProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<AdobeEventServiceListener> adobeEventServiceListenerProvider,
      Provider<FirebaseEnvironmentController> costcoFirebaseEnvironmentControllerProvider,
      Provider<RegionSelectionUtil> regionSelectionUtilProvider,
      Provider<RegionSettingsAnalyticsManager> regionSettingsAnalyticsManagerProvider,
      Provider<RegionSettingsRemoteConfigProvider> regionSettingsRemoteConfigProvider,
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Context> contextProvider) {
    this.settingsPreferencesProvider = settingsPreferencesProvider;
    this.localeProvider = localeProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.configurationProvider = configurationProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.adobeEventServiceListenerProvider = adobeEventServiceListenerProvider;
    this.costcoFirebaseEnvironmentControllerProvider = costcoFirebaseEnvironmentControllerProvider;
    this.regionSelectionUtilProvider = regionSelectionUtilProvider;
    this.regionSettingsAnalyticsManagerProvider = regionSettingsAnalyticsManagerProvider;
    this.regionSettingsRemoteConfigProvider = regionSettingsRemoteConfigProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegionSettingsViewModel get() {
    return newInstance(settingsPreferencesProvider.get(), localeProvider.get(), localeUtilProvider.get(), configurationProvider.get(), dataStorePrefProvider.get(), adobeEventServiceListenerProvider.get(), costcoFirebaseEnvironmentControllerProvider.get(), regionSelectionUtilProvider.get(), regionSettingsAnalyticsManagerProvider.get(), regionSettingsRemoteConfigProvider.get(), dataStoreProvider.get(), contextProvider.get());
  }

  // create() is equivalent to calling the constructor with the same twelve providers. It lets
  // callers obtain the factory through a static method.
  public static RegionSettingsViewModel_Factory create(
      Provider<SettingsPreferences> settingsPreferencesProvider,
      Provider<LocaleProvider> localeProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<Configuration> configurationProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<AdobeEventServiceListener> adobeEventServiceListenerProvider,
      Provider<FirebaseEnvironmentController> costcoFirebaseEnvironmentControllerProvider,
      Provider<RegionSelectionUtil> regionSelectionUtilProvider,
      Provider<RegionSettingsAnalyticsManager> regionSettingsAnalyticsManagerProvider,
      Provider<RegionSettingsRemoteConfigProvider> regionSettingsRemoteConfigProvider,
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Context> contextProvider) {
    return new RegionSettingsViewModel_Factory(settingsPreferencesProvider, localeProvider, localeUtilProvider, configurationProvider, dataStorePrefProvider, adobeEventServiceListenerProvider, costcoFirebaseEnvironmentControllerProvider, regionSelectionUtilProvider, regionSettingsAnalyticsManagerProvider, regionSettingsRemoteConfigProvider, dataStoreProvider, contextProvider);
  }

  // newInstance() skips the providers entirely. The caller supplies already-built dependencies,
  // which pass straight through to the view model constructor in the same order.
  public static RegionSettingsViewModel newInstance(SettingsPreferences settingsPreferences,
      LocaleProvider localeProvider, LocaleUtil localeUtil, Configuration configuration,
      DataStorePref dataStorePref, AdobeEventServiceListener adobeEventServiceListener,
      FirebaseEnvironmentController costcoFirebaseEnvironmentController,
      RegionSelectionUtil regionSelectionUtil,
      RegionSettingsAnalyticsManager regionSettingsAnalyticsManager,
      RegionSettingsRemoteConfigProvider regionSettingsRemoteConfigProvider,
      DataStore<Preferences> dataStore, Context context) {
    return new RegionSettingsViewModel(settingsPreferences, localeProvider, localeUtil, configuration, dataStorePref, adobeEventServiceListener, costcoFirebaseEnvironmentController, regionSelectionUtil, regionSettingsAnalyticsManager, regionSettingsRemoteConfigProvider, dataStore, context);
  }
}
