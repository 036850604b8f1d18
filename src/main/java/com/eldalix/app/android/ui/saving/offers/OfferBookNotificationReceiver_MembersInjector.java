/*
 * Sets OfferBookNotificationReceiver's completedAppOptionsProvider field from a Provider. create
 * and the constructor only store that Provider, and nothing is resolved until injectMembers runs.
 * injectMembers calls get() each time it runs, so every receiver instance receives whatever the
 * binding supplies at that moment. The static inject method writes the field directly, so the
 * field must stay visible to this package.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.config.CompletedAppOptionsProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class OfferBookNotificationReceiver_MembersInjector implements MembersInjector<OfferBookNotificationReceiver> {
  private final Provider<CompletedAppOptionsProvider> completedAppOptionsProvider;

  public OfferBookNotificationReceiver_MembersInjector(
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider) {
    this.completedAppOptionsProvider = completedAppOptionsProvider;
  }

  public static MembersInjector<OfferBookNotificationReceiver> create(
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider) {
    return new OfferBookNotificationReceiver_MembersInjector(completedAppOptionsProvider);
  }

  @Override
  public void injectMembers(OfferBookNotificationReceiver instance) {
    injectCompletedAppOptionsProvider(instance, completedAppOptionsProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes, tying the method to that
   * exact field.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.OfferBookNotificationReceiver.completedAppOptionsProvider")
  public static void injectCompletedAppOptionsProvider(OfferBookNotificationReceiver instance,
      CompletedAppOptionsProvider completedAppOptionsProvider) {
    instance.completedAppOptionsProvider = completedAppOptionsProvider;
  }
}
