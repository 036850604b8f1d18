/*
 * Builds NetworkUtil objects for the dependency graph. The constructor and create only store the
 * ConnectivityManager provider. Each get call pulls a manager from that provider and passes it to
 * newInstance, so every call returns a new NetworkUtil.
 */
package com.eldalix.app.android.util;

import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkUtil_Factory implements Factory<NetworkUtil> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkUtil_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkUtil get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static NetworkUtil_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkUtil_Factory(connectivityManagerProvider);
  }

  /**
   * Callers that already hold a ConnectivityManager can build the object here without a provider.
   */
  public static NetworkUtil newInstance(ConnectivityManager connectivityManager) {
    return new NetworkUtil(connectivityManager);
  }
}
