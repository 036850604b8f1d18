/*
 * Builds LandingListViewModel instances for the Dagger graph from three providers, calling each
 * provider on every get. The static create wraps the given providers in a new factory, and
 * newInstance lets callers build the model directly from already resolved dependencies.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.types;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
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
public final class LandingListViewModel_Factory implements Factory<LandingListViewModel> {
  // Held rather than resolved at construction, so each dependency is looked up only when a model
  // is requested.
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public LandingListViewModel_Factory(Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public LandingListViewModel get() {
    // Argument order must match the LandingListViewModel constructor: repository, feature flag,
    // analytics.
    return newInstance(appConfigRepositoryProvider.get(), featureFlagProvider.get(), analyticsManagerProvider.get());
  }

  public static LandingListViewModel_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Returns a new factory on each call; no instance is cached here.
    return new LandingListViewModel_Factory(appConfigRepositoryProvider, featureFlagProvider, analyticsManagerProvider);
  }

  public static LandingListViewModel newInstance(AppConfigRepository appConfigRepository,
      FeatureFlag featureFlag, AnalyticsManager analyticsManager) {
    // Bypasses the providers entirely.
    return new LandingListViewModel(appConfigRepository, featureFlag, analyticsManager);
  }
}
