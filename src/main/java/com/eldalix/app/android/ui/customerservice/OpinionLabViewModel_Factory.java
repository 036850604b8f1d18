/*
 * Builds OpinionLabViewModel instances. Each get() takes fresh values from three providers and
 * passes them to the view model's constructor in order: app config repository, feature flag,
 * analytics manager. create() only wraps the providers; nothing is built until get() is called.
 */
package com.eldalix.app.android.ui.customerservice;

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
public final class OpinionLabViewModel_Factory implements Factory<OpinionLabViewModel> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public OpinionLabViewModel_Factory(Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public OpinionLabViewModel get() {
    // No instance is cached, so each call returns a new view model built from whatever the
    // providers return at that moment.
    return newInstance(appConfigRepositoryProvider.get(), featureFlagProvider.get(), analyticsManagerProvider.get());
  }

  public static OpinionLabViewModel_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new OpinionLabViewModel_Factory(appConfigRepositoryProvider, featureFlagProvider, analyticsManagerProvider);
  }

  // Lets callers that already hold the three dependencies build the view model without any
  // providers.
  public static OpinionLabViewModel newInstance(AppConfigRepository appConfigRepository,
      FeatureFlag featureFlag, AnalyticsManager analyticsManager) {
    return new OpinionLabViewModel(appConfigRepository, featureFlag, analyticsManager);
  }
}
