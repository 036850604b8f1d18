/*
 * Creates ContentstackPlatformConfigManagerImpl for Dagger from an AppVersionProvider and a
 * FeatureFlag. Construction stores both providers, and get() resolves them in that order and
 * passes the results to newInstance. No instance is kept here, so the Singleton scope must be
 * applied by whatever wraps the factory. The empty qualifier metadata means neither parameter is
 * qualified.
 */
package com.eldalix.app.sdui.contentstack;

import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.AppVersionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata(
    value = "javax.inject.Singleton"
)
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ContentstackPlatformConfigManagerImpl_Factory implements Factory<ContentstackPlatformConfigManagerImpl> {
  private final Provider<AppVersionProvider> appVersionProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public ContentstackPlatformConfigManagerImpl_Factory(
      Provider<AppVersionProvider> appVersionProvider, Provider<FeatureFlag> featureFlagProvider) {
    this.appVersionProvider = appVersionProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  // Returns a new implementation on each call. appVersionProvider is resolved before
  // featureFlagProvider, so an exception from the first means the second is never called.
  @Override
  public ContentstackPlatformConfigManagerImpl get() {
    return newInstance(appVersionProvider.get(), featureFlagProvider.get());
  }

  public static ContentstackPlatformConfigManagerImpl_Factory create(
      Provider<AppVersionProvider> appVersionProvider, Provider<FeatureFlag> featureFlagProvider) {
    return new ContentstackPlatformConfigManagerImpl_Factory(appVersionProvider, featureFlagProvider);
  }

  // Builds the implementation straight from resolved values, bypassing the providers.
  public static ContentstackPlatformConfigManagerImpl newInstance(
      AppVersionProvider appVersionProvider, FeatureFlag featureFlag) {
    return new ContentstackPlatformConfigManagerImpl(appVersionProvider, featureFlag);
  }
}
