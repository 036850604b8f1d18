/*
 * Wraps ConnectivityManager for two jobs: checking on demand whether the active network is usable,
 * and subscribing to availability changes. setNetworkChangeListener only builds a callback that
 * forwards onAvailable and onLost to a listener. That same callback object must then go to
 * listenToNetworkChange and later to stopListeningToNetworkChange.
 */
package com.eldalix.app.ui.util;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Log;

import androidx.annotation.NonNull;

import javax.inject.Inject;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    private final ConnectivityManager connectivityManager;

    public interface NetworkChangeListener {
        void onAvailable(Network network);

        void onLost(Network network);
    }

    @Inject
    public NetworkUtil(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public boolean isNetworkConnected() {
        NetworkCapabilities networkCapabilities;
        Network activeNetwork = this.connectivityManager.getActiveNetwork();
        // Returns false when there is no active network or its capabilities are missing, and true
        // only if the capabilities report one of the four listed transport types.
        return activeNetwork != null && (networkCapabilities = this.connectivityManager.getNetworkCapabilities(activeNetwork)) != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3) || networkCapabilities.hasTransport(2));
    }

    public void listenToNetworkChange(ConnectivityManager.NetworkCallback networkCallback) {
        try {
            // Any exception from registration is logged and swallowed, so the caller is not told
            // that updates will not arrive.
            this.connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(0).addTransportType(1).build(), networkCallback);
        } catch (Exception e) {
            Log.e(TAG, "Too many requests: " + e.getMessage());
        }
    }

    /**
     * Registers nothing itself; the returned callback has to be passed to listenToNetworkChange.
     */
    public ConnectivityManager.NetworkCallback setNetworkChangeListener(final NetworkChangeListener networkChangeListener) {
        return new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                networkChangeListener.onAvailable(network);
            }

            @Override
            public void onLost(@NonNull Network network) {
                networkChangeListener.onLost(network);
            }
        };
    }

    public void stopListeningToNetworkChange(ConnectivityManager.NetworkCallback networkCallback) {
        try {
            // Any exception, for example for a callback never registered, is logged and ignored.
            this.connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            Log.e(TAG, "unregister failed");
        }
    }
}
