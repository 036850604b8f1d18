/*
 * Sends configuration-change and fingerprint-setting events to the AnalyticsManager, reading the
 * fingerprint state from GeneralPreferences at the moment each report is made.
 */
package com.eldalix.app.android.util;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TraceUtil {
    private final AnalyticsManager analyticsManager;
    private final GeneralPreferences generalPreferences;

    @Inject
    public TraceUtil(AnalyticsManager analyticsManager,
                     GeneralPreferences generalPreferences
    ) {
        this.analyticsManager = analyticsManager;
        this.generalPreferences = generalPreferences;
    }

    private boolean isSettingFingerPrintEnable() {
        int fingerPrintStatus = generalPreferences.getBiometricEnrolledState();
        // Only stored states 0 and 1 count as enabled; any other value reports false.
        return fingerPrintStatus == 0 || fingerPrintStatus == 1;
    }

    public void traceConfigurationChange(int configChangeStatus) {
        analyticsManager.reportConfigurationChange(configChangeStatus);
    }

    public void traceFingerPrintEnable() {
        // The preference is read on every call, so later changes to it show up in the next report.
        analyticsManager.reportFingerPrintEnable(isSettingFingerPrintEnable());
    }
}
