// Replacement for the pharmacy web library's (com.sellerel.mscriptslibrary) connectivity helper, which no
// registry serves: the member SellerelActivity and NetworkChangeReceiver use.
package com.sellerel.mscriptslibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkConnection {

    private NetworkConnection() {
    }

    /** Whether the active network reaches the internet. */
    public static boolean getStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
