/*
 * Builds BeaconViewModel objects from a beacon provider and an AnalyticsManager. No scope is
 * declared in the metadata, and get resolves both providers afresh each time. Every call therefore
 * returns a new view model, built from whatever the two providers yield at that moment.
 */
package com.eldalix.app.android.ui.beacon;

import com.eldalix.app.android.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BeaconViewModel_Factory implements Factory<BeaconViewModel> {
  /**
   * Despite the name, this is a Provider that wraps the beacon provider type, and it is resolved
   * again on every get.
   */
  private final Provider<CostcoBeaconProvider> beaconProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BeaconViewModel_Factory(Provider<CostcoBeaconProvider> beaconProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.beaconProvider = beaconProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BeaconViewModel get() {
    return newInstance(beaconProvider.get(), analyticsManagerProvider.get());
  }

  public static BeaconViewModel_Factory create(Provider<CostcoBeaconProvider> beaconProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BeaconViewModel_Factory(beaconProvider, analyticsManagerProvider);
  }

  public static BeaconViewModel newInstance(CostcoBeaconProvider beaconProvider,
      AnalyticsManager analyticsManager) {
    return new BeaconViewModel(beaconProvider, analyticsManager);
  }
}
