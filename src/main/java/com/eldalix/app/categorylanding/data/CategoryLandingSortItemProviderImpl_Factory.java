/*
 * Builds CategoryLandingSortItemProviderImpl for dependency injection. create wraps three
 * providers. get pulls the remote strings, string resources and feature flag from them at call
 * time and passes them to newInstance, which calls the constructor directly. The constructor
 * stores the providers untouched, so nothing is resolved until get runs.
 */
package com.eldalix.app.categorylanding.data;

import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.featureflag.GrsFeatureFlag;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the Singleton scope of the built class. get itself does no caching and returns a new
 * instance on every call, so sharing one instance relies on the component holding on to it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CategoryLandingSortItemProviderImpl_Factory implements Factory<CategoryLandingSortItemProviderImpl> {
  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<GrsFeatureFlag> featureFlagProvider;

  public CategoryLandingSortItemProviderImpl_Factory(
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<GrsFeatureFlag> featureFlagProvider) {
    this.remoteStringsProvider = remoteStringsProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public CategoryLandingSortItemProviderImpl get() {
    // Arguments are read in constructor order, and if any provider throws, no instance is built.
    return newInstance(remoteStringsProvider.get(), stringResourceProvider.get(), featureFlagProvider.get());
  }

  public static CategoryLandingSortItemProviderImpl_Factory create(
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<GrsFeatureFlag> featureFlagProvider) {
    return new CategoryLandingSortItemProviderImpl_Factory(remoteStringsProvider, stringResourceProvider, featureFlagProvider);
  }

  public static CategoryLandingSortItemProviderImpl newInstance(RemoteStrings remoteStrings,
      StringResourceProvider stringResourceProvider, GrsFeatureFlag featureFlag) {
    return new CategoryLandingSortItemProviderImpl(remoteStrings, stringResourceProvider, featureFlag);
  }
}
