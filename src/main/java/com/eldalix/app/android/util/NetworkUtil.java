/*
 * Wraps a ConnectivityManager to report whether a network is usable and to pass network
 * availability changes on to a listener. A caller builds a callback with setNetworkChangeListener
 * and hands it to listenToNetworkChange to start receiving events. Later it passes the same
 * callback object to stopListeningToNetworkChange, since that object is the only link between
 * registration and removal.
 */
package com.eldalix.app.android.util;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.util.Log;

import androidx.annotation.NonNull;

import javax.inject.Inject;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    private final ConnectivityManager connectivityManager;

    @Inject
    public NetworkUtil(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network this is null, which counts as not connected; a network that is
        // still connecting counts as connected.
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    public void listenToNetworkChange(ConnectivityManager.NetworkCallback networkCallback) {
        // Adding two transport types makes the request match networks on either cellular or Wi-Fi,
        // so networks on other transports never reach the callback.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
    }

    public void stopListeningToNetworkChange(ConnectivityManager.NetworkCallback networkCallback) {
        // Unregistering a callback that was never registered, or was already removed, throws, so
        // any failure is logged and swallowed instead of reaching the caller.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            Log.e(TAG, "unregister failed");
        }
    }

    public ConnectivityManager.NetworkCallback setNetworkChangeListener(NetworkChangeListener networkChangeListener) {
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

    public interface NetworkChangeListener {
        void onAvailable(Network network);
        void onLost(Network network);
    }
}
