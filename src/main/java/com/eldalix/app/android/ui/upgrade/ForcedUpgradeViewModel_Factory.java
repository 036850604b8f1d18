/*
 * Builds ForcedUpgradeViewModel, whose only dependency is an AnalyticsManager. create wraps that
 * provider, and each get reads it and constructs a new view model through newInstance, so the
 * factory keeps no instance between calls.
 */
package com.eldalix.app.android.ui.upgrade;

import com.eldalix.app.android.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForcedUpgradeViewModel_Factory implements Factory<ForcedUpgradeViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ForcedUpgradeViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ForcedUpgradeViewModel get() {
    // A new view model per call; the analytics manager is shared only if its own provider is
    // scoped.
    return newInstance(analyticsManagerProvider.get());
  }

  public static ForcedUpgradeViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ForcedUpgradeViewModel_Factory(analyticsManagerProvider);
  }

  public static ForcedUpgradeViewModel newInstance(AnalyticsManager analyticsManager) {
    return new ForcedUpgradeViewModel(analyticsManager);
  }
}
