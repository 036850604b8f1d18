/*
 * Sets OfferManagerImpl's featureFlag field on an existing instance, either from the stored
 * provider through injectMembers or from a value handed to the static injectFeatureFlag, which the
 * factory calls right after construction.
 */
package com.eldalix.app.android.ui.saving.offers;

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
public final class OfferManagerImpl_MembersInjector implements MembersInjector<OfferManagerImpl> {
  private final Provider<FeatureFlag> featureFlagProvider;

  public OfferManagerImpl_MembersInjector(Provider<FeatureFlag> featureFlagProvider) {
    this.featureFlagProvider = featureFlagProvider;
  }

  public static MembersInjector<OfferManagerImpl> create(
      Provider<FeatureFlag> featureFlagProvider) {
    return new OfferManagerImpl_MembersInjector(featureFlagProvider);
  }

  @Override
  public void injectMembers(OfferManagerImpl instance) {
    injectFeatureFlag(instance, featureFlagProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.OfferManagerImpl.featureFlag")
  public static void injectFeatureFlag(OfferManagerImpl instance, FeatureFlag featureFlag) {
    // A direct field write from another class, so featureFlag in OfferManagerImpl must stay
    // visible within this package.
    instance.featureFlag = featureFlag;
  }
}
