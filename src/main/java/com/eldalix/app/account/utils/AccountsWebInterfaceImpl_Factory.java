/*
 * Builds AccountsWebInterfaceImpl for Dagger from seven Providers, one per constructor argument.
 * create() and the constructor only store the Providers. Nothing is resolved until get(), which
 * asks each Provider for its value and passes the results to newInstance, which calls the
 * constructor. Every get() constructs a new AccountsWebInterfaceImpl, so the Singleton scope
 * recorded in the metadata has to be enforced by caching outside this class.
 */
package com.eldalix.app.account.utils;

import com.eldalix.app.account.biometricshelper.BiometricsHelper;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.repository.remote.MembershipRepository;
import com.eldalix.app.dmc.repository.remote.MembershipService;
import com.eldalix.app.geofence.util.GeofenceMembershipInfoUtil;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountsWebInterfaceImpl_Factory implements Factory<AccountsWebInterfaceImpl> {
  /**
   * Each Provider is stored instead of its value, so get() asks it afresh on each call. Whether it
   * returns a new or shared object is up to that Provider.
   */
  private final Provider<MembershipRepository> membershipRepositoryProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<BiometricsHelper> biometricsHelperProvider;

  private final Provider<GeofenceMembershipInfoUtil> geofenceMembershipInfoUtilProvider;

  private final Provider<MembershipService> membershipServiceProvider;

  /**
   * Stores the Providers without calling any, so building the factory creates no dependency. The
   * parameter order matches create() and newInstance.
   */
  public AccountsWebInterfaceImpl_Factory(
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<BiometricsHelper> biometricsHelperProvider,
      Provider<GeofenceMembershipInfoUtil> geofenceMembershipInfoUtilProvider,
      Provider<MembershipService> membershipServiceProvider) {
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.storeProvider = storeProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.biometricsHelperProvider = biometricsHelperProvider;
    this.geofenceMembershipInfoUtilProvider = geofenceMembershipInfoUtilProvider;
    this.membershipServiceProvider = membershipServiceProvider;
  }

  @Override
  public AccountsWebInterfaceImpl get() {
    // Java evaluates these seven get() calls left to right. If one throws, the later ones are not
    // called and no instance is built.
    return newInstance(membershipRepositoryProvider.get(), dataStorePrefProvider.get(), storeProvider.get(), dataStorePrefManagerProvider.get(), biometricsHelperProvider.get(), geofenceMembershipInfoUtilProvider.get(), membershipServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor. Unlike the no-argument key factory, it returns a new
   * factory on each call.
   */
  public static AccountsWebInterfaceImpl_Factory create(
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<BiometricsHelper> biometricsHelperProvider,
      Provider<GeofenceMembershipInfoUtil> geofenceMembershipInfoUtilProvider,
      Provider<MembershipService> membershipServiceProvider) {
    return new AccountsWebInterfaceImpl_Factory(membershipRepositoryProvider, dataStorePrefProvider, storeProvider, dataStorePrefManagerProvider, biometricsHelperProvider, geofenceMembershipInfoUtilProvider, membershipServiceProvider);
  }

  /**
   * Takes values that are already resolved, so the object can be built without Providers. The
   * arguments pass to the constructor in the same order.
   */
  public static AccountsWebInterfaceImpl newInstance(MembershipRepository membershipRepository,
      DataStorePref dataStorePref, Store<GlobalAppState> store,
      DataStorePrefManager dataStorePrefManager, BiometricsHelper biometricsHelper,
      GeofenceMembershipInfoUtil geofenceMembershipInfoUtil, MembershipService membershipService) {
    return new AccountsWebInterfaceImpl(membershipRepository, dataStorePref, store, dataStorePrefManager, biometricsHelper, geofenceMembershipInfoUtil, membershipService);
  }
}
