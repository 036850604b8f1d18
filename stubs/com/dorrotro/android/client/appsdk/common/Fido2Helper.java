package com.dorrotro.android.client.appsdk.common;

import android.content.Context;

import com.dorrotro.android.client.utils.MobileServicesAvailabilityChecker;

/**
 * Written for the SDK core that the tree lacks: picks the FIDO2 proxy the device can run
 * (FIDO2 runs through Google Play services' FIDO API).
 */
public final class Fido2Helper {
    public static final String FIDO2_PROXY = "com.dorrotro.android.client.appsdk.fido2.Fido2AppSDKProxy";

    private Fido2Helper() {
    }

    /** The proxy's class name, or null when FIDO2 is not available on the device. */
    public static String getFido2ProxyName(Context context) {
        if (!MobileServicesAvailabilityChecker.isGMSAvailable(context)) {
            return null;
        }
        try {
            Class.forName(FIDO2_PROXY);
            return FIDO2_PROXY;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
