/*
 * Produces GrsRepositoryHelperImpl objects whose only dependency is a FeatureFlag. The FeatureFlag
 * is fetched from its provider each time get() runs and is then passed through newInstance to the
 * constructor.
 */
package com.eldalix.app.grs.util;

import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GrsRepositoryHelperImpl_Factory implements Factory<GrsRepositoryHelperImpl> {
  private final Provider<FeatureFlag> featureFlagProvider;

  public GrsRepositoryHelperImpl_Factory(Provider<FeatureFlag> featureFlagProvider) {
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public GrsRepositoryHelperImpl get() {
    // Each call builds a new helper. The FeatureFlag object it receives depends on how the
    // provider is bound, because this factory does no caching of its own.
    return newInstance(featureFlagProvider.get());
  }

  public static GrsRepositoryHelperImpl_Factory create(
      Provider<FeatureFlag> featureFlagProvider) {
    return new GrsRepositoryHelperImpl_Factory(featureFlagProvider);
  }

  public static GrsRepositoryHelperImpl newInstance(FeatureFlag featureFlag) {
    return new GrsRepositoryHelperImpl(featureFlag);
  }
}
