/*
 * Builds HomeWarehouseViewModel for Dagger from two providers, one for the DataStorePrefManager
 * and one for the global app state Store.
 */
package com.eldalix.app.ui.whselector.ui;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeWarehouseViewModel_Factory implements Factory<HomeWarehouseViewModel> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  /**
   * Calls both providers on every get, so the view model receives whatever each provider yields at
   * that moment, in constructor order: preferences manager first, store second.
   */
  @Override
  public HomeWarehouseViewModel get() {
    return newInstance(dataStorePrefManagerProvider.get(), storeProvider.get());
  }

  public HomeWarehouseViewModel_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Unlike the no-argument factories, this returns a new factory on each call, because each
   * factory wraps the providers it is given.
   */
  public static HomeWarehouseViewModel_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    return new HomeWarehouseViewModel_Factory(dataStorePrefManagerProvider, storeProvider);
  }

  /**
   * Direct construction path, usable without providers when both dependencies are already at hand.
   */
  public static HomeWarehouseViewModel newInstance(DataStorePrefManager dataStorePrefManager,
      Store<GlobalAppState> store) {
    return new HomeWarehouseViewModel(dataStorePrefManager, store);
  }
}
