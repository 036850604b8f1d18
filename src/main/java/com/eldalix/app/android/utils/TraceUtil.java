/*
 * Sends the "altsignin" custom analytics action, carrying whether the saved biometric enrollment
 * state counts as enabled.
 */
package com.eldalix.app.android.utils;

import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import java.util.HashMap;

public class TraceUtil {
    public static void traceFingerPrintEnable() {
        // The parameter map comes from the same AnalyticsManager singleton that then tracks the
        // action.
        HashMap<String, Object> parameters = AnalyticsManager.getInstance()
                .param("altsignin", isSettingFingerPrintEnable());
        AnalyticsManager.getInstance().trackCustomAction("altsignin", parameters);
    }

    private static boolean isSettingFingerPrintEnable() {
        int status = GeneralPreferences.getInstance().getBiometricEnrolledState();
        // enrolled states 0 and 1 count as enabled
        return status == 0 || status == 1;
    }
}
