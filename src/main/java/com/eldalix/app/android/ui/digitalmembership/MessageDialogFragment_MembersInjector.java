/*
 * Fills the two injected fields of MessageDialogFragment, featureFlag and store, from providers
 * passed in at construction. injectMembers asks each provider for a value and assigns it through
 * the static inject methods. Those methods write the fields directly, and each can also be called
 * on its own with a ready value.
 */
package com.eldalix.app.android.ui.digitalmembership;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageDialogFragment_MembersInjector implements MembersInjector<MessageDialogFragment> {
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  public MessageDialogFragment_MembersInjector(Provider<FeatureFlag> featureFlagProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<MessageDialogFragment> create(
      Provider<FeatureFlag> featureFlagProvider, Provider<Store<GlobalAppState>> storeProvider) {
    return new MessageDialogFragment_MembersInjector(featureFlagProvider, storeProvider);
  }

  @Override
  public void injectMembers(MessageDialogFragment instance) {
    // Each provider is asked once per injectMembers call. The two assignments touch separate
    // fields, so their order does not affect the result.
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectStore(instance, storeProvider.get());
  }

  // The annotation records the fully qualified name of the field this method writes. The value is
  // assigned with no null check.
  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MessageDialogFragment.featureFlag")
  public static void injectFeatureFlag(MessageDialogFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MessageDialogFragment.store")
  public static void injectStore(MessageDialogFragment instance, Store<GlobalAppState> store) {
    instance.store = store;
  }
}
