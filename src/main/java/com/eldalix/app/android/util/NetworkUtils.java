/*
 * Wraps ConnectivityManager to forward network availability changes to a listener and to check the
 * current connection. An instance builds its callback in the constructor and starts receiving
 * events after listenToNetworkChange. Calling stopListeningToNetworkChange releases the registered
 * callback. The static checks need no instance.
 */
package com.eldalix.app.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.util.Log;

import androidx.annotation.NonNull;

public class NetworkUtils {

    private static final String TAG = NetworkUtils.class.getSimpleName();

    /**
     * Receives network availability changes
     */
    public interface NetworkChangeListener {
        void onAvailable(Network network);

        void onLost(Network network);
    }

    /**
     * Receives each onAvailable and onLost event the system reports after registration.
     */
    private NetworkChangeListener mNetworkChangeListener;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private ConnectivityManager mConnectivityManager;

    /**
     * Networkcallback class to listen to network changes
     *
     * @param context                application context
     * @param networkChangeListener  network status change listener
     */
    public NetworkUtils(Context context, NetworkChangeListener networkChangeListener) {
        mNetworkChangeListener = networkChangeListener;

        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only availability and loss are forwarded; capability and link-property changes fall to
        // the base class's empty defaults.
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                mNetworkChangeListener.onAvailable(network);
            }

            @Override
            public void onLost(@NonNull Network network) {
                mNetworkChangeListener.onLost(network);
            }
        };
    }

    /**
     * Registers for connectivity status change, such as cellular <--> wifi <--> offline
     */
    public void listenToNetworkChange() {
        // With two transports added, a network matches if it is either cellular or Wi-Fi; networks
        // with other transports raise no events.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        // If getSystemService returned null, registration is skipped without notice.
        if (mConnectivityManager != null) {
            mConnectivityManager.registerNetworkCallback(request, mNetworkCallback);
        }
    }

    /**
     * Stops listener and prevents leaks
     */
    public void stopListeningToNetworkChange() {
        // Unregistering a callback that is not registered throws, as does a null manager. Both are
        // caught here and only logged.
        try {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        } catch (Exception e) {
            Log.e(TAG, "unregister failed");
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkConnected((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public static boolean isNetworkConnected(ConnectivityManager connectivity) {
        if (connectivity != null) {
            // A network that is still connecting counts as connected. The method returns false
            // when there is no manager or no active network.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnectedOrConnecting();
            }
        }
        return false;
    }
}
