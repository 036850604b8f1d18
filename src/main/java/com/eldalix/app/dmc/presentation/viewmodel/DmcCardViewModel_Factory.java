/*
 * Dagger factory for DmcCardViewModel that keeps one provider for each of the view model's five
 * constructor arguments. When asked, it reads every provider and calls the constructor. The empty
 * scope metadata marks the binding as unscoped, so each get call yields a separate view model. The
 * Hilt modules in this package then place that binding into the view model map.
 */
package com.eldalix.app.dmc.presentation.viewmodel;

import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager;
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig;
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DmcCardViewModel_Factory implements Factory<DmcCardViewModel> {
  // Providers are held rather than values, so each view model receives whatever each binding
  // supplies at creation time, including fresh objects for unscoped bindings.
  private final Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider;

  private final Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DMCAnalyticsManager> dmcAnalyticsManagerProvider;

  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider;

  public DmcCardViewModel_Factory(Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DMCAnalyticsManager> dmcAnalyticsManagerProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider) {
    this.dmcMembershipCardUtilProvider = dmcMembershipCardUtilProvider;
    this.dmcFeatureRemoteConfigProvider = dmcFeatureRemoteConfigProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.dmcAnalyticsManagerProvider = dmcAnalyticsManagerProvider;
    this.dmcModernizationRemoteConfigProvider = dmcModernizationRemoteConfigProvider;
  }

  @Override
  public DmcCardViewModel get() {
    // Arguments go in constructor order: card util, feature remote config, feature flag, analytics
    // manager, then modernization remote config. Each parameter has a distinct type, so a mix-up
    // here fails to compile.
    return newInstance(dmcMembershipCardUtilProvider.get(), dmcFeatureRemoteConfigProvider.get(), featureFlagProvider.get(), dmcAnalyticsManagerProvider.get(), dmcModernizationRemoteConfigProvider.get());
  }

  public static DmcCardViewModel_Factory create(
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DMCAnalyticsManager> dmcAnalyticsManagerProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider) {
    return new DmcCardViewModel_Factory(dmcMembershipCardUtilProvider, dmcFeatureRemoteConfigProvider, featureFlagProvider, dmcAnalyticsManagerProvider, dmcModernizationRemoteConfigProvider);
  }

  // Static path for building the view model from values already in hand. It is used by get and is
  // open to any caller holding all five values.
  public static DmcCardViewModel newInstance(DMCMembershipCardUtil dmcMembershipCardUtil,
      DmcFeatureRemoteConfig dmcFeatureRemoteConfig, FeatureFlag featureFlag,
      DMCAnalyticsManager dmcAnalyticsManager,
      DMCModernizationRemoteConfig dmcModernizationRemoteConfig) {
    return new DmcCardViewModel(dmcMembershipCardUtil, dmcFeatureRemoteConfig, featureFlag, dmcAnalyticsManager, dmcModernizationRemoteConfig);
  }
}
