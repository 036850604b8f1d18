/*
 * Supplies CategoryLandingHelperUtilImpl to Dagger from three providers: a feature flag and two
 * category landing remote config sources. The providers are stored when the factory is built and
 * resolved only inside get, which passes all three, in a fixed order, to the implementation's
 * constructor through newInstance. The scope metadata names javax.inject.Singleton, yet get itself
 * keeps nothing and builds a new object on every call.
 */
package com.eldalix.app.categorylanding.util;

import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.GrsCategoryLandingRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CategoryLandingHelperUtilImpl_Factory implements Factory<CategoryLandingHelperUtilImpl> {
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider;

  private final Provider<GrsCategoryLandingRemoteConfigProvider> grsCategoryLandingRemoteConfigProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public CategoryLandingHelperUtilImpl_Factory(
      Provider<FeatureFlag> featureFlagProvider,
      Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider,
      Provider<GrsCategoryLandingRemoteConfigProvider> grsCategoryLandingRemoteConfigProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.categoryLandingRemoteConfigProvider = categoryLandingRemoteConfigProvider;
    this.grsCategoryLandingRemoteConfigProvider = grsCategoryLandingRemoteConfigProvider;
  }

  @Override
  public CategoryLandingHelperUtilImpl get() {
    // Each call asks every provider afresh; the argument order matches newInstance and the
    // constructor parameters, feature flag first.
    return newInstance(featureFlagProvider.get(), categoryLandingRemoteConfigProvider.get(), grsCategoryLandingRemoteConfigProvider.get());
  }

  public static CategoryLandingHelperUtilImpl_Factory create(
      Provider<FeatureFlag> featureFlagProvider,
      Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider,
      Provider<GrsCategoryLandingRemoteConfigProvider> grsCategoryLandingRemoteConfigProvider) {
    return new CategoryLandingHelperUtilImpl_Factory(featureFlagProvider, categoryLandingRemoteConfigProvider, grsCategoryLandingRemoteConfigProvider);
  }

  /**
   * Builds the object directly from already resolved values, for callers that skip the providers.
   */
  public static CategoryLandingHelperUtilImpl newInstance(FeatureFlag featureFlag,
      CategoryLandingRemoteConfigProvider categoryLandingRemoteConfigProvider,
      GrsCategoryLandingRemoteConfigProvider grsCategoryLandingRemoteConfigProvider) {
    return new CategoryLandingHelperUtilImpl(featureFlag, categoryLandingRemoteConfigProvider, grsCategoryLandingRemoteConfigProvider);
  }
}
