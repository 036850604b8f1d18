/*
 * Dagger factory that builds a ConnectionMonitor from a ConnectivityManager and the global
 * app-state Store. create wraps the two providers, and get pulls one value from each and passes
 * them to newInstance, which only calls the constructor. The scope metadata names Singleton, yet
 * this class keeps no instance itself: every get call builds a new monitor.
 */
package com.eldalix.app.common.network;

import android.net.ConnectivityManager;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConnectionMonitor_Factory implements Factory<ConnectionMonitor> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  public ConnectionMonitor_Factory(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ConnectionMonitor get() {
    // The providers are read in constructor-parameter order, connectivity manager first and store
    // second.
    return newInstance(connectivityManagerProvider.get(), storeProvider.get());
  }

  public static ConnectionMonitor_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    return new ConnectionMonitor_Factory(connectivityManagerProvider, storeProvider);
  }

  public static ConnectionMonitor newInstance(ConnectivityManager connectivityManager,
      Store<GlobalAppState> store) {
    return new ConnectionMonitor(connectivityManager, store);
  }
}
