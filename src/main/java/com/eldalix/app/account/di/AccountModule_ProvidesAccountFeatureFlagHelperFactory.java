/*
 * Supplies an AccountFeatureFlagHelper built from a FeatureFlag and a
 * DMCModernizationRemoteConfig. Both are fetched from providers only when get() is called, then
 * passed to the account module's providesAccountFeatureFlagHelper. The helper it yields is itself
 * an input to the analytics-helper factory, so building that helper resolves this one first.
 */
package com.eldalix.app.account.di;

import com.eldalix.app.account.helpers.AccountFeatureFlagHelper;
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountModule_ProvidesAccountFeatureFlagHelperFactory implements Factory<AccountFeatureFlagHelper> {
  /**
   * Held as providers so that the flag source and the remote config are not looked up until a
   * helper is requested.
   */
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider;

  public AccountModule_ProvidesAccountFeatureFlagHelperFactory(
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.dmcModernizationRemoteConfigProvider = dmcModernizationRemoteConfigProvider;
  }

  @Override
  public AccountFeatureFlagHelper get() {
    return providesAccountFeatureFlagHelper(featureFlagProvider.get(), dmcModernizationRemoteConfigProvider.get());
  }

  public static AccountModule_ProvidesAccountFeatureFlagHelperFactory create(
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider) {
    return new AccountModule_ProvidesAccountFeatureFlagHelperFactory(featureFlagProvider, dmcModernizationRemoteConfigProvider);
  }

  public static AccountFeatureFlagHelper providesAccountFeatureFlagHelper(FeatureFlag featureFlag,
      DMCModernizationRemoteConfig dmcModernizationRemoteConfig) {
    // A null result from the module is rejected with a NullPointerException instead of reaching
    // dependents such as the analytics helper.
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.providesAccountFeatureFlagHelper(featureFlag, dmcModernizationRemoteConfig));
  }
}
