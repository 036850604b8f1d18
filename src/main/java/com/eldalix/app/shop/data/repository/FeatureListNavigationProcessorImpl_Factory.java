/*
 * Supplies FeatureListNavigationProcessorImpl instances for injection. On every get() call it
 * reads a FeatureFlag and a FeaturesNavigationInfoRepository from two providers and hands both to
 * the implementation's constructor in that order. The static create method wraps the providers in
 * a new factory. The static newInstance method skips the providers and builds from dependencies
 * the caller already holds.
 */
package com.eldalix.app.shop.data.repository;

import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeatureListNavigationProcessorImpl_Factory implements Factory<FeatureListNavigationProcessorImpl> {
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider;

  public FeatureListNavigationProcessorImpl_Factory(Provider<FeatureFlag> featureFlagProvider,
      Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.featuresNavigationInfoRepositoryProvider = featuresNavigationInfoRepositoryProvider;
  }

  // Each call resolves both providers afresh and constructs a new processor; whether the
  // dependencies themselves are shared depends on how those providers are bound.
  @Override
  public FeatureListNavigationProcessorImpl get() {
    return newInstance(featureFlagProvider.get(), featuresNavigationInfoRepositoryProvider.get());
  }

  public static FeatureListNavigationProcessorImpl_Factory create(
      Provider<FeatureFlag> featureFlagProvider,
      Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider) {
    return new FeatureListNavigationProcessorImpl_Factory(featureFlagProvider, featuresNavigationInfoRepositoryProvider);
  }

  // The argument order must match the implementation constructor: the flag comes first, then the
  // navigation info repository.
  public static FeatureListNavigationProcessorImpl newInstance(FeatureFlag featureFlag,
      FeaturesNavigationInfoRepository featuresNavigationInfoRepository) {
    return new FeatureListNavigationProcessorImpl(featureFlag, featuresNavigationInfoRepository);
  }
}
