/*
 * Fills NoOffersFragment's injected fields from two providers. The analytics manager is set
 * through the base child fragment's injector, then the offer manager is set directly on the
 * package-visible field. Both providers are asked for a value on each injectMembers call.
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

@DaggerGenerated
@QualifierMetadata
public final class NoOffersFragment_MembersInjector implements MembersInjector<NoOffersFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<OfferManager> offerManagerProvider;

  public NoOffersFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OfferManager> offerManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
  }

  public static MembersInjector<NoOffersFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OfferManager> offerManagerProvider) {
    return new NoOffersFragment_MembersInjector(analyticsManagerProvider, offerManagerProvider);
  }

  @Override
  public void injectMembers(NoOffersFragment instance) {
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The fragment reads offerManager in onViewCreated, so this must run before its view is
    // created.
    injectOfferManager(instance, offerManagerProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.fragments.NoOffersFragment.offerManager")
  public static void injectOfferManager(NoOffersFragment instance, OfferManager offerManager) {
    // Direct field write, so offerManager must not be private in the fragment.
    instance.offerManager = offerManager;
  }
}
