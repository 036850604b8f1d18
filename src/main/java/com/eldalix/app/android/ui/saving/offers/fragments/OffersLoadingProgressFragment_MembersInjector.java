/*
 * Fills the offers loading progress fragment's injected fields. The analytics manager inherited
 * from the base child fragment is set first, then the offer manager. Every injectMembers call asks
 * both providers for a value.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.ui.saving.offers.OfferManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class OffersLoadingProgressFragment_MembersInjector implements MembersInjector<OffersLoadingProgressFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<OfferManager> offerManagerProvider;

  public OffersLoadingProgressFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OfferManager> offerManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
  }

  /**
   * Static factory that passes both providers unchanged to the constructor.
   */
  public static MembersInjector<OffersLoadingProgressFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OfferManager> offerManagerProvider) {
    return new OffersLoadingProgressFragment_MembersInjector(analyticsManagerProvider, offerManagerProvider);
  }

  @Override
  public void injectMembers(OffersLoadingProgressFragment instance) {
    // The inherited field is set first, through the base child fragment's injector.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectOfferManager(instance, offerManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, and the annotation names the field being filled.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.fragments.OffersLoadingProgressFragment.offerManager")
  public static void injectOfferManager(OffersLoadingProgressFragment instance,
      OfferManager offerManager) {
    instance.offerManager = offerManager;
  }
}
