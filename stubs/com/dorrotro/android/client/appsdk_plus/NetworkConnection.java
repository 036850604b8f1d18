package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.dorrotro.android.client.utils.ToastMessage;

/**
 * Written for the SDK that the tree lacks (from TokenDeregistrationFragment): whether the device
 * has a network that reaches the internet, and the message shown when it has none.
 */
public final class NetworkConnection {

    private NetworkConnection() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static void showNetworkUnavailableMessage(Context context) {
        ToastMessage.show(context, context.getString(R.string.nnl_appsdk_plus_network_unavailable));
    }
}
