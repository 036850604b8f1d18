/*
 * Builds MembershipStatusUtilImpl objects for Dagger from five providers: the global app state
 * store, the DMC membership card utility, the membership repository, the data store preferences
 * and an IO coroutine dispatcher. The constructor only stores the providers. get() resolves each
 * provider at call time and passes the values in a fixed order to newInstance, which calls the
 * constructor directly. create is the static way to build the factory. The factory keeps no built
 * object, so each get() returns a new MembershipStatusUtilImpl.
 */
package com.eldalix.app.account.utils;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.repository.remote.MembershipRepository;
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifier metadata names IoDispatcher, the qualifier that picks which CoroutineDispatcher
 * binding fills ioDispatcherProvider. The scope metadata records that the class is declared as a
 * singleton.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MembershipStatusUtilImpl_Factory implements Factory<MembershipStatusUtilImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider;

  private final Provider<MembershipRepository> membershipRepositoryProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  // Resolved only when get() runs, so the dispatcher bound under the IoDispatcher qualifier is
  // read fresh on each call.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MembershipStatusUtilImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dmcMembershipCardUtilProvider = dmcMembershipCardUtilProvider;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MembershipStatusUtilImpl get() {
    // The argument order must match newInstance's parameters: store, card util, repository, prefs,
    // dispatcher. Every provider is queried on every call, so whether dependencies are shared
    // depends on their own bindings, not on this factory.
    return newInstance(storeProvider.get(), dmcMembershipCardUtilProvider.get(), membershipRepositoryProvider.get(), dataStorePrefProvider.get(), ioDispatcherProvider.get());
  }

  public static MembershipStatusUtilImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MembershipStatusUtilImpl_Factory(storeProvider, dmcMembershipCardUtilProvider, membershipRepositoryProvider, dataStorePrefProvider, ioDispatcherProvider);
  }

  // Calls the constructor with no provider lookups, so callers that already hold the five
  // dependencies can build an instance without this factory.
  public static MembershipStatusUtilImpl newInstance(Store<GlobalAppState> store,
      DMCMembershipCardUtil dmcMembershipCardUtil, MembershipRepository membershipRepository,
      DataStorePref dataStorePref, CoroutineDispatcher ioDispatcher) {
    return new MembershipStatusUtilImpl(store, dmcMembershipCardUtil, membershipRepository, dataStorePref, ioDispatcher);
  }
}
