/*
 * Sets the featureFlag field of ShoppingListManagerImpl from a provider. The factory calls
 * injectFeatureFlag directly after construction, and injectMembers does the same for instances
 * created elsewhere.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ShoppingListManagerImpl_MembersInjector implements MembersInjector<ShoppingListManagerImpl> {
  private final Provider<FeatureFlag> featureFlagProvider;

  public ShoppingListManagerImpl_MembersInjector(Provider<FeatureFlag> featureFlagProvider) {
    this.featureFlagProvider = featureFlagProvider;
  }

  public static MembersInjector<ShoppingListManagerImpl> create(
      Provider<FeatureFlag> featureFlagProvider) {
    return new ShoppingListManagerImpl_MembersInjector(featureFlagProvider);
  }

  @Override
  public void injectMembers(ShoppingListManagerImpl instance) {
    injectFeatureFlag(instance, featureFlagProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManagerImpl.featureFlag")
  public static void injectFeatureFlag(ShoppingListManagerImpl instance, FeatureFlag featureFlag) {
    // Writes the field directly, which works because featureFlag is not private and this class is
    // in the same package.
    instance.featureFlag = featureFlag;
  }
}
