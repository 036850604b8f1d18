// Stand-in for Raizlabs' network library (com.raizlabs.network), which no registry serves: the members the app calls.
package com.raizlabs.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connectivity checks through Android's ConnectivityManager. */
public class ConnectionUtils {

    /** True when the device has an active network that is connected or connecting. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
