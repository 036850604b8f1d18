/*
 * Dagger factory that builds SortItemProviderImpl from three providers: remote strings, a string
 * resource provider and a feature flag. The constructor stores the providers. Each get() resolves
 * all three in that order and passes them to newInstance, which calls the implementation
 * constructor, and create() is a static shortcut for building the factory itself.
 */
package com.eldalix.app.featurehelper.data;

import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.featureflag.GrsFeatureFlag;
import com.eldalix.app.ui.util.StringResourceProvider;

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
    "rawtypes"
})
public final class SortItemProviderImpl_Factory implements Factory<SortItemProviderImpl> {
  private final Provider<RemoteStrings> remoteStringsProvider;

  // Although the name has no Provider suffix, this field wraps StringResourceProvider and has to
  // be unwrapped with get().
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<GrsFeatureFlag> featureFlagProvider;

  public SortItemProviderImpl_Factory(Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<GrsFeatureFlag> featureFlagProvider) {
    this.remoteStringsProvider = remoteStringsProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public SortItemProviderImpl get() {
    // A new SortItemProviderImpl is built on every call.
    return newInstance(remoteStringsProvider.get(), stringResourceProvider.get(), featureFlagProvider.get());
  }

  public static SortItemProviderImpl_Factory create(
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<GrsFeatureFlag> featureFlagProvider) {
    return new SortItemProviderImpl_Factory(remoteStringsProvider, stringResourceProvider, featureFlagProvider);
  }

  public static SortItemProviderImpl newInstance(RemoteStrings remoteStrings,
      StringResourceProvider stringResourceProvider, GrsFeatureFlag featureFlag) {
    return new SortItemProviderImpl(remoteStrings, stringResourceProvider, featureFlag);
  }
}
