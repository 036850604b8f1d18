/*
 * Lets the Dagger graph build NetworkUtil from a provided ConnectivityManager. The static create
 * and newInstance methods let callers build either the factory or the object directly.
 */
package com.eldalix.app.ui.util;

import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkUtil_Factory implements Factory<NetworkUtil> {
    private final Provider<ConnectivityManager> connectivityManagerProvider;

    @Override
    public NetworkUtil get() {
        // Each call asks the provider again and returns a fresh NetworkUtil, because nothing is
        // cached here.
        return newInstance(this.connectivityManagerProvider.get());
    }

    public NetworkUtil_Factory(Provider<ConnectivityManager> provider) {
        this.connectivityManagerProvider = provider;
    }

    public static NetworkUtil_Factory create(Provider<ConnectivityManager> provider) {
        return new NetworkUtil_Factory(provider);
    }

    public static NetworkUtil newInstance(ConnectivityManager connectivityManager) {
        return new NetworkUtil(connectivityManager);
    }
}
