/*
 * Fills the injected fields of an OpinionLabFragment from four providers. injectMembers first sets
 * the analytics manager through BaseChildFragment_MembersInjector, then searchInterface,
 * designToken and featureFlag through the static helpers below. Those helpers write the
 * package-visible fields directly. Each provider's get() is called once per injection.
 */
package com.eldalix.app.android.ui.customerservice;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OpinionLabFragment_MembersInjector implements MembersInjector<OpinionLabFragment> {
  // Serves the analytics field declared on the base fragment, not on OpinionLabFragment itself.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public OpinionLabFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<DesignToken> designTokenProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.designTokenProvider = designTokenProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  public static MembersInjector<OpinionLabFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<DesignToken> designTokenProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new OpinionLabFragment_MembersInjector(analyticsManagerProvider, searchInterfaceProvider, designTokenProvider, featureFlagProvider);
  }

  @Override
  public void injectMembers(OpinionLabFragment instance) {
    // The superclass field is filled first, then this class's fields. Every field is set before
    // injectMembers returns, so code running after injection can rely on all four.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
  }

  // The static setters touch only one field each, so other injectors can reuse them without
  // building this injector.
  @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.OpinionLabFragment.searchInterface")
  public static void injectSearchInterface(OpinionLabFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.OpinionLabFragment.featureFlag")
  public static void injectFeatureFlag(OpinionLabFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.OpinionLabFragment.designToken")
  public static void injectDesignToken(OpinionLabFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
