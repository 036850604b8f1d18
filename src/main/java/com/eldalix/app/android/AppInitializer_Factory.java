/*
 * Builds AppInitializer objects from eleven dependency providers. The constructor or the static
 * create method stores the providers. Each get() call asks every provider for a value, in
 * constructor-parameter order, and hands the values to newInstance, which forwards them unchanged
 * to the AppInitializer constructor. Nothing is cached here, so repeated get() calls re-query all
 * providers and construct separate AppInitializer objects; any single-instance behaviour has to
 * come from whatever holds this factory. A caller that already has the eleven values can call
 * newInstance and skip the providers entirely.
 */
package com.eldalix.app.android;

import android.content.Context;

import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.common.configuration.FirebaseEnvironmentController;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.util.biometric.BiometricUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppInitializer_Factory implements Factory<AppInitializer> {
  /**
   * Each provider field is final and set once in the constructor; get() reads a fresh value from
   * it every time rather than storing the result.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<BiometricUtil> biometricUtilProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<FeatureHighlightsManager> featureHighlightsManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs; a
   * provider that fails therefore fails at get(), not here.
   */
  public AppInitializer_Factory(Provider<Context> contextProvider,
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<Configuration> configurationProvider, Provider<ConfigManager> configManagerProvider,
      Provider<BiometricUtil> biometricUtilProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<FeatureHighlightsManager> featureHighlightsManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.firebaseEnvironmentControllerProvider = firebaseEnvironmentControllerProvider;
    this.configurationProvider = configurationProvider;
    this.configManagerProvider = configManagerProvider;
    this.biometricUtilProvider = biometricUtilProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.featureHighlightsManagerProvider = featureHighlightsManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AppInitializer get() {
    // Java evaluates arguments left to right, so the providers are queried from context first to
    // logger last; if one throws, the later providers are not called and no AppInitializer is
    // built.
    return newInstance(contextProvider.get(), firebaseEnvironmentControllerProvider.get(), configurationProvider.get(), configManagerProvider.get(), biometricUtilProvider.get(), generalPreferencesProvider.get(), featureHighlightsManagerProvider.get(), analyticsProvider.get(), dataStorePrefManagerProvider.get(), jsonProvider.get(), loggerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; every call returns a new factory over the
   * eleven providers passed in.
   */
  public static AppInitializer_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<Configuration> configurationProvider, Provider<ConfigManager> configManagerProvider,
      Provider<BiometricUtil> biometricUtilProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<FeatureHighlightsManager> featureHighlightsManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider) {
    return new AppInitializer_Factory(contextProvider, firebaseEnvironmentControllerProvider, configurationProvider, configManagerProvider, biometricUtilProvider, generalPreferencesProvider, featureHighlightsManagerProvider, analyticsProvider, dataStorePrefManagerProvider, jsonProvider, loggerProvider);
  }

  /**
   * No checks or conversion happen here; each value is passed straight to the AppInitializer
   * constructor in the order received.
   */
  public static AppInitializer newInstance(Context context,
      FirebaseEnvironmentController firebaseEnvironmentController, Configuration configuration,
      ConfigManager configManager, BiometricUtil biometricUtil,
      GeneralPreferences generalPreferences,
      FeatureHighlightsManager featureHighlightsManager, Analytics analytics,
      DataStorePrefManager dataStorePrefManager, Json json, Logger logger) {
    return new AppInitializer(context, firebaseEnvironmentController, configuration, configManager, biometricUtil, generalPreferences, featureHighlightsManager, analytics, dataStorePrefManager, json, logger);
  }
}
