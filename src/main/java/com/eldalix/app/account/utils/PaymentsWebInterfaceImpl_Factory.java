/*
 * Creates PaymentsWebInterfaceImpl for Dagger from a membership repository provider and a global
 * app state store provider. get() resolves both providers at call time and passes them to
 * newInstance, which calls the constructor. The factory holds no instance of its own and declares
 * no qualifiers.
 */
package com.eldalix.app.account.utils;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.repository.remote.MembershipRepository;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentsWebInterfaceImpl_Factory implements Factory<PaymentsWebInterfaceImpl> {
  private final Provider<MembershipRepository> membershipRepositoryProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  public PaymentsWebInterfaceImpl_Factory(
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PaymentsWebInterfaceImpl get() {
    // Arguments go repository first, then store, matching the constructor. The two types differ,
    // so a swapped order fails to compile instead of miswiring.
    return newInstance(membershipRepositoryProvider.get(), storeProvider.get());
  }

  public static PaymentsWebInterfaceImpl_Factory create(
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    // Each create call returns a new factory bound to the two given providers.
    return new PaymentsWebInterfaceImpl_Factory(membershipRepositoryProvider, storeProvider);
  }

  public static PaymentsWebInterfaceImpl newInstance(MembershipRepository membershipRepository,
      Store<GlobalAppState> store) {
    return new PaymentsWebInterfaceImpl(membershipRepository, store);
  }
}
