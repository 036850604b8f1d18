/*
 * Builds ConnectivityViewModel objects from a store provider and a network utility provider. get
 * asks both providers for a value on every call and passes them to newInstance, so each get
 * returns a new view model. newInstance can also be called directly with values the caller already
 * has.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.util.NetworkUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectivityViewModel_Factory implements Factory<ConnectivityViewModel> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  public ConnectivityViewModel_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.storeProvider = storeProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public ConnectivityViewModel get() {
    // The store is fetched before the network utility, matching the order of the view model
    // constructor's parameters.
    return newInstance(storeProvider.get(), networkUtilProvider.get());
  }

  public static ConnectivityViewModel_Factory create(
      Provider<Store<GlobalAppState>> storeProvider, Provider<NetworkUtil> networkUtilProvider) {
    return new ConnectivityViewModel_Factory(storeProvider, networkUtilProvider);
  }

  public static ConnectivityViewModel newInstance(Store<GlobalAppState> store,
      NetworkUtil networkUtil) {
    return new ConnectivityViewModel(store, networkUtil);
  }
}
