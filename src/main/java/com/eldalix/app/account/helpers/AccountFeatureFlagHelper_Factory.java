/*
 * Builds AccountFeatureFlagHelper from two providers, one for the remote config and one for
 * FeatureFlag. get() resolves both and hands them to newInstance, which calls the helper's
 * constructor, so each get() yields a new helper. create() only wraps the providers and builds
 * nothing until get() runs.
 */
package com.eldalix.app.account.helpers;

import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountFeatureFlagHelper_Factory implements Factory<AccountFeatureFlagHelper> {
  /**
   * Although named as a feature flag, this provider supplies a DMCModernizationRemoteConfig, which
   * becomes the helper's first constructor argument.
   */
  private final Provider<DMCModernizationRemoteConfig> dmcModernizationFeatureFlagProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public AccountFeatureFlagHelper_Factory(
      Provider<DMCModernizationRemoteConfig> dmcModernizationFeatureFlagProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.dmcModernizationFeatureFlagProvider = dmcModernizationFeatureFlagProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public AccountFeatureFlagHelper get() {
    // Resolves the remote config before the FeatureFlag, matching the order of the constructor's
    // parameters.
    return newInstance(dmcModernizationFeatureFlagProvider.get(), featureFlagProvider.get());
  }

  public static AccountFeatureFlagHelper_Factory create(
      Provider<DMCModernizationRemoteConfig> dmcModernizationFeatureFlagProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new AccountFeatureFlagHelper_Factory(dmcModernizationFeatureFlagProvider, featureFlagProvider);
  }

  public static AccountFeatureFlagHelper newInstance(
      DMCModernizationRemoteConfig dmcModernizationFeatureFlag, FeatureFlag featureFlag) {
    return new AccountFeatureFlagHelper(dmcModernizationFeatureFlag, featureFlag);
  }
}
