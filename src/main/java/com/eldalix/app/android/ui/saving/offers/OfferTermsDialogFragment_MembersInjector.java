/*
 * Fills OfferTermsDialogFragment's offerManager field from a provider. injectMembers asks the
 * provider for an instance on each call and passes it to the static injectOfferManager. That
 * method assigns the field directly, so the field has to stay visible within this package.
 */
package com.eldalix.app.android.ui.saving.offers;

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
public final class OfferTermsDialogFragment_MembersInjector implements MembersInjector<OfferTermsDialogFragment> {
  private final Provider<OfferManager> offerManagerProvider;

  public OfferTermsDialogFragment_MembersInjector(Provider<OfferManager> offerManagerProvider) {
    this.offerManagerProvider = offerManagerProvider;
  }

  public static MembersInjector<OfferTermsDialogFragment> create(
      Provider<OfferManager> offerManagerProvider) {
    return new OfferTermsDialogFragment_MembersInjector(offerManagerProvider);
  }

  @Override
  public void injectMembers(OfferTermsDialogFragment instance) {
    // Whether repeated injections share one OfferManager depends on how the provider's binding is
    // scoped, not on this class.
    injectOfferManager(instance, offerManagerProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.OfferTermsDialogFragment.offerManager")
  public static void injectOfferManager(OfferTermsDialogFragment instance,
      OfferManager offerManager) {
    instance.offerManager = offerManager;
  }
}
