package com.eldalix.app.android.data.featurehighlights;

import com.eldalix.app.android.data.base.RemoteConfigProvider;
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsConfigDto;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FeatureHighlightsRepositoryImpl_Factory implements Factory<FeatureHighlightsRepositoryImpl> {
  private final Provider<RemoteConfigProvider<FeatureHighlightsConfigDto>> featureHighlightsConfigProvider;

  private final Provider<FeatureHighlightsDataStore> featureHighlightsDataStoreProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  public FeatureHighlightsRepositoryImpl_Factory(
      Provider<RemoteConfigProvider<FeatureHighlightsConfigDto>> featureHighlightsConfigProvider,
      Provider<FeatureHighlightsDataStore> featureHighlightsDataStoreProvider,
      Provider<GeneralPreferences> generalPreferencesProvider, Provider<Logger> loggerProvider) {
    this.featureHighlightsConfigProvider = featureHighlightsConfigProvider;
    this.featureHighlightsDataStoreProvider = featureHighlightsDataStoreProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FeatureHighlightsRepositoryImpl get() {
    return newInstance(featureHighlightsConfigProvider.get(), featureHighlightsDataStoreProvider.get(), generalPreferencesProvider.get(), loggerProvider.get());
  }

  public static FeatureHighlightsRepositoryImpl_Factory create(
      Provider<RemoteConfigProvider<FeatureHighlightsConfigDto>> featureHighlightsConfigProvider,
      Provider<FeatureHighlightsDataStore> featureHighlightsDataStoreProvider,
      Provider<GeneralPreferences> generalPreferencesProvider, Provider<Logger> loggerProvider) {
    return new FeatureHighlightsRepositoryImpl_Factory(featureHighlightsConfigProvider, featureHighlightsDataStoreProvider, generalPreferencesProvider, loggerProvider);
  }

  public static FeatureHighlightsRepositoryImpl newInstance(
      RemoteConfigProvider<FeatureHighlightsConfigDto> featureHighlightsConfigProvider,
      FeatureHighlightsDataStore featureHighlightsDataStore,
      GeneralPreferences generalPreferences, Logger logger) {
    return new FeatureHighlightsRepositoryImpl(featureHighlightsConfigProvider, featureHighlightsDataStore, generalPreferences, logger);
  }
}
