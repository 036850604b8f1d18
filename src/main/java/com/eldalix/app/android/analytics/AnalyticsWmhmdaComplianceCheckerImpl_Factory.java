/*
 * Supplies AnalyticsWmhmdaComplianceCheckerImpl from a single FeatureFlag provider. It resolves
 * the flag again on each get() and builds a new checker every time; the empty scope metadata marks
 * the binding unscoped.
 */
package com.eldalix.app.android.analytics;

import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsWmhmdaComplianceCheckerImpl_Factory implements Factory<AnalyticsWmhmdaComplianceCheckerImpl> {
  private final Provider<FeatureFlag> featureFlagProvider;

  @Override
  public AnalyticsWmhmdaComplianceCheckerImpl get() {
    // The feature flag is fetched on each call, so every checker holds whatever FeatureFlag the
    // provider returns at that moment.
    return newInstance(featureFlagProvider.get());
  }

  public AnalyticsWmhmdaComplianceCheckerImpl_Factory(Provider<FeatureFlag> featureFlagProvider) {
    this.featureFlagProvider = featureFlagProvider;
  }

  public static AnalyticsWmhmdaComplianceCheckerImpl_Factory create(
      Provider<FeatureFlag> featureFlagProvider) {
    return new AnalyticsWmhmdaComplianceCheckerImpl_Factory(featureFlagProvider);
  }

  public static AnalyticsWmhmdaComplianceCheckerImpl newInstance(FeatureFlag featureFlag) {
    return new AnalyticsWmhmdaComplianceCheckerImpl(featureFlag);
  }
}
