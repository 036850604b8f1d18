/*
 * Dagger factory for FeatureHighlightsViewModel, which needs a FeatureHighlightsRepository and an
 * AnalyticsManager. get() reads both providers and passes the values to newInstance, which calls
 * the constructor with the repository first. create() only wraps the two providers. The factory
 * holds nothing else, so every get() builds a new view model.
 */
package com.eldalix.app.android.ui.featurehighlights;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsRepository;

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
public final class FeatureHighlightsViewModel_Factory implements Factory<FeatureHighlightsViewModel> {
  private final Provider<FeatureHighlightsRepository> featureHighlightsRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public FeatureHighlightsViewModel_Factory(
      Provider<FeatureHighlightsRepository> featureHighlightsRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.featureHighlightsRepositoryProvider = featureHighlightsRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public FeatureHighlightsViewModel get() {
    // Java evaluates the arguments left to right, so the repository provider is read before the
    // analytics provider, and if either one throws, no view model is built.
    return newInstance(featureHighlightsRepositoryProvider.get(), analyticsManagerProvider.get());
  }

  public static FeatureHighlightsViewModel_Factory create(
      Provider<FeatureHighlightsRepository> featureHighlightsRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FeatureHighlightsViewModel_Factory(featureHighlightsRepositoryProvider, analyticsManagerProvider);
  }

  public static FeatureHighlightsViewModel newInstance(
      FeatureHighlightsRepository featureHighlightsRepository, AnalyticsManager analyticsManager) {
    return new FeatureHighlightsViewModel(featureHighlightsRepository, analyticsManager);
  }
}
