/*
 * Dagger factory that builds NativeCategoryLandingHelperUtilImpl from a feature flag source and
 * two category-landing remote config providers. The three providers are stored at construction and
 * resolved only inside get(), once each per call, then passed to newInstance in the constructor's
 * parameter order. Singleton scope is listed in the metadata but is applied by the component, not
 * by this class.
 */
package com.eldalix.app.nativecategorylanding.util;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NativeCategoryLandingHelperUtilImpl_Factory implements Factory<NativeCategoryLandingHelperUtilImpl> {
  private final Provider<FeatureFlag> featureFlagProvider;

  // Two separate remote config types are injected side by side, each through its own provider so
  // each can be bound on its own.
  private final Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider;

  private final Provider<GrsCategoryLandingRemoteConfigProvider> grsCategoryLandingRemoteConfigProvider;

  public NativeCategoryLandingHelperUtilImpl_Factory(
      Provider<FeatureFlag> featureFlagProvider,
      Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider,
      Provider<GrsCategoryLandingRemoteConfigProvider> grsCategoryLandingRemoteConfigProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.categoryLandingRemoteConfigProvider = categoryLandingRemoteConfigProvider;
    this.grsCategoryLandingRemoteConfigProvider = grsCategoryLandingRemoteConfigProvider;
  }

  @Override
  public NativeCategoryLandingHelperUtilImpl get() {
    // Argument order must match the constructor: feature flag first, then the category-landing
    // config, then the Grs config.
    return newInstance(featureFlagProvider.get(), categoryLandingRemoteConfigProvider.get(), grsCategoryLandingRemoteConfigProvider.get());
  }

  public static NativeCategoryLandingHelperUtilImpl_Factory create(
      Provider<FeatureFlag> featureFlagProvider,
      Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider,
      Provider<GrsCategoryLandingRemoteConfigProvider> grsCategoryLandingRemoteConfigProvider) {
    return new NativeCategoryLandingHelperUtilImpl_Factory(featureFlagProvider, categoryLandingRemoteConfigProvider, grsCategoryLandingRemoteConfigProvider);
  }

  // Direct construction for callers that already hold all three dependencies, with no provider
  // lookups.
  public static NativeCategoryLandingHelperUtilImpl newInstance(FeatureFlag featureFlag,
      CategoryLandingRemoteConfigProvider categoryLandingRemoteConfigProvider,
      GrsCategoryLandingRemoteConfigProvider grsCategoryLandingRemoteConfigProvider) {
    return new NativeCategoryLandingHelperUtilImpl(featureFlag, categoryLandingRemoteConfigProvider, grsCategoryLandingRemoteConfigProvider);
  }
}
