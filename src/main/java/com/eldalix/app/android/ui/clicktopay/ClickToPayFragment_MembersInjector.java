/*
 * Fills ClickToPayFragment's clickToPay field: injectMembers asks the held provider for a
 * ClickToPay and hands it to the static injectClickToPay, which writes the field directly.
 */
package com.eldalix.app.android.ui.clicktopay;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ClickToPayFragment_MembersInjector implements MembersInjector<ClickToPayFragment> {
  private final Provider<ClickToPay> clickToPayProvider;

  /**
   * The provider is stored, not resolved; nothing is obtained until injectMembers runs.
   */
  public ClickToPayFragment_MembersInjector(Provider<ClickToPay> clickToPayProvider) {
    this.clickToPayProvider = clickToPayProvider;
  }

  public static MembersInjector<ClickToPayFragment> create(Provider<ClickToPay> clickToPayProvider) {
    return new ClickToPayFragment_MembersInjector(clickToPayProvider);
  }

  @Override
  public void injectMembers(ClickToPayFragment instance) {
    // A new get() on every injection; whether the same ClickToPay comes back depends on the
    // binding's scope.
    injectClickToPay(instance, clickToPayProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the field must not be private.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.clicktopay.ClickToPayFragment.clickToPay")
  public static void injectClickToPay(ClickToPayFragment instance, ClickToPay clickToPay) {
    instance.clickToPay = clickToPay;
  }
}
