/*
 * Fills MembershipDetailFragment's injected fields from four providers. injectMembers first sets
 * the analytics manager through the base fragment's injector, then the membership manager, search
 * interface and feature flag through the static per-field setters below. Those setters assign the
 * package-visible fields directly, which is why this class lives in the fragment's package. Each
 * injectMembers call fetches values from the providers anew.
 */
package com.eldalix.app.android.ui.digitalmembership;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MembershipDetailFragment_MembersInjector implements MembersInjector<MembershipDetailFragment> {
  // Feeds the field declared on BaseChildFragment, which is set through that class's own injector.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MembershipManager> mMembershipManagerProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // Stores providers only; nothing is resolved until injectMembers runs.
  public MembershipDetailFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MembershipManager> mMembershipManagerProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.mMembershipManagerProvider = mMembershipManagerProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  public static MembersInjector<MembershipDetailFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MembershipManager> mMembershipManagerProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new MembershipDetailFragment_MembersInjector(analyticsManagerProvider, mMembershipManagerProvider, searchInterfaceProvider, featureFlagProvider);
  }

  @Override
  public void injectMembers(MembershipDetailFragment instance) {
    // The superclass field is set first, following Dagger's order of injecting supertype members
    // before subtype members.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMMembershipManager(instance, mMembershipManagerProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
  }

  // The annotation records the full name of the field this setter writes, so renaming that field
  // on the fragment must be matched here.
  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipDetailFragment.featureFlag")
  public static void injectFeatureFlag(MembershipDetailFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipDetailFragment.mMembershipManager")
  public static void injectMMembershipManager(MembershipDetailFragment instance,
      MembershipManager mMembershipManager) {
    instance.mMembershipManager = mMembershipManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipDetailFragment.searchInterface")
  public static void injectSearchInterface(MembershipDetailFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }
}
