/*
 * Dagger factory for MembershipRewardsViewModel, holding providers for analytics, feature flags,
 * configuration and logging. get() resolves the four providers in the constructor's order and
 * passes them through newInstance. create() builds the factory from the same four providers. The
 * empty scope metadata marks the binding as unscoped, so each get() call returns a new view model.
 */
package com.eldalix.app.android.ui.digitalmembership;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MembershipRewardsViewModel_Factory implements Factory<MembershipRewardsViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Logger> loggerProvider;

  public MembershipRewardsViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Configuration> configurationProvider,
      Provider<Logger> loggerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.configurationProvider = configurationProvider;
    this.loggerProvider = loggerProvider;
  }

  // Nothing is cached here: calling get() twice gives two view models, each built from the
  // providers' values at that moment.
  @Override
  public MembershipRewardsViewModel get() {
    return newInstance(analyticsManagerProvider.get(), featureFlagProvider.get(), configurationProvider.get(), loggerProvider.get());
  }

  public static MembershipRewardsViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Configuration> configurationProvider,
      Provider<Logger> loggerProvider) {
    return new MembershipRewardsViewModel_Factory(analyticsManagerProvider, featureFlagProvider, configurationProvider, loggerProvider);
  }

  // Builds the view model from values that are already resolved; in this class get() is its only
  // caller, and its order must match the constructor.
  public static MembershipRewardsViewModel newInstance(AnalyticsManager analyticsManager,
      FeatureFlag featureFlag, Configuration configuration, Logger logger) {
    return new MembershipRewardsViewModel(analyticsManager, featureFlag, configuration, logger);
  }
}
