/*
 * Dagger members injector that sets OfferConfigParser's injected offerManager field. injectMembers
 * calls the provider on each injection, while the static injectOfferManager lets the factory
 * assign a value it already holds.
 */
package com.eldalix.app.android.ui.saving.offers.config;

import com.eldalix.app.android.ui.saving.offers.OfferManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfferConfigParser_MembersInjector implements MembersInjector<OfferConfigParser> {
  private final Provider<OfferManager> offerManagerProvider;

  public OfferConfigParser_MembersInjector(Provider<OfferManager> offerManagerProvider) {
    this.offerManagerProvider = offerManagerProvider;
  }

  public static MembersInjector<OfferConfigParser> create(
      Provider<OfferManager> offerManagerProvider) {
    return new OfferConfigParser_MembersInjector(offerManagerProvider);
  }

  @Override
  public void injectMembers(OfferConfigParser instance) {
    injectOfferManager(instance, offerManagerProvider.get());
  }

  // Writes the package-visible field directly, which is why this class sits in the parser's
  // package; the annotation records the target field for Dagger.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.config.OfferConfigParser.offerManager")
  public static void injectOfferManager(OfferConfigParser instance, OfferManager offerManager) {
    instance.offerManager = offerManager;
  }
}
