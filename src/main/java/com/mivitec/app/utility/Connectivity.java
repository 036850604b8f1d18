package com.mivitec.app.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** The device's current network: whether it is on mobile data, on Wi-Fi, or on a fast link. */
public class Connectivity {

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) return null;
        return cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public static boolean isConnectedMobile(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isConnectedWifi(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Connected with at least 1 Mbit/s downstream. */
    public static boolean isConnectedFast(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.getLinkDownstreamBandwidthKbps() >= 1000;
    }
}
