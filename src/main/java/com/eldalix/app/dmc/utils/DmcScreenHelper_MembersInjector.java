/*
 * Sets the paymentsWebInterface field of a DmcScreenHelper from a Dagger provider. injectMembers
 * pulls one value from the stored provider and passes it to the static setter, which assigns the
 * field directly. The setter can also be used alone to set the field without an injector.
 */
package com.eldalix.app.dmc.utils;

import com.eldalix.app.dmc.presentation.ui.PaymentsWebInterface;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DmcScreenHelper_MembersInjector implements MembersInjector<DmcScreenHelper> {
  // This is the only dependency. It is read on each injectMembers call, not when the injector is
  // constructed.
  private final Provider<PaymentsWebInterface> paymentsWebInterfaceProvider;

  public DmcScreenHelper_MembersInjector(
      Provider<PaymentsWebInterface> paymentsWebInterfaceProvider) {
    this.paymentsWebInterfaceProvider = paymentsWebInterfaceProvider;
  }

  public static MembersInjector<DmcScreenHelper> create(
      Provider<PaymentsWebInterface> paymentsWebInterfaceProvider) {
    return new DmcScreenHelper_MembersInjector(paymentsWebInterfaceProvider);
  }

  @Override
  public void injectMembers(DmcScreenHelper instance) {
    // The provider is queried here, so a failure surfaces during injection and leaves the field
    // untouched.
    injectPaymentsWebInterface(instance, paymentsWebInterfaceProvider.get());
  }

  // Plain field assignment with no null check. The annotation records the target field's full
  // name.
  @InjectedFieldSignature("com.eldalix.app.dmc.utils.DmcScreenHelper.paymentsWebInterface")
  public static void injectPaymentsWebInterface(DmcScreenHelper instance,
      PaymentsWebInterface paymentsWebInterface) {
    instance.paymentsWebInterface = paymentsWebInterface;
  }
}
