package com.dorrotro.android.client.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Written for the SDK core that the tree lacks: which mobile services (Google's, Huawei's) the
 * device offers, for push tokens and FIDO2.
 */
public final class MobileServicesAvailabilityChecker {
    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    private MobileServicesAvailabilityChecker() {
    }

    public static boolean isGMSAvailable(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isHMSAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
