/*
 * Fills a PharmacyReceiver's injected fields from two providers, feature flag first and analytics
 * manager second. The static inject methods assign the receiver's package-private fields directly,
 * so those fields cannot be private and this class must stay in the same package.
 */
package com.eldalix.app.android.ui.pharmacy;

import com.eldalix.app.android.analytics.AnalyticsManager;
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
    "KotlinInternalInJava"
})
public final class PharmacyReceiver_MembersInjector implements MembersInjector<PharmacyReceiver> {
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PharmacyReceiver_MembersInjector(Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PharmacyReceiver> create(
      Provider<FeatureFlag> featureFlagProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PharmacyReceiver_MembersInjector(featureFlagProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PharmacyReceiver instance) {
    // Each injection calls get on both providers, so whether receivers share instances depends on
    // how those providers are scoped.
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  // Public and static, so a caller can set this one field directly without building the injector.
  @InjectedFieldSignature("com.eldalix.app.android.ui.pharmacy.PharmacyReceiver.analyticsManager")
  public static void injectAnalyticsManager(PharmacyReceiver instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.pharmacy.PharmacyReceiver.featureFlag")
  public static void injectFeatureFlag(PharmacyReceiver instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }
}
