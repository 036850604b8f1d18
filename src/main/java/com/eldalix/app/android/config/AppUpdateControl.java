/*
 * Read-only view of the update settings for one locale; the fields are package-private so
 * AppUpdateControl$ParseDefinition can set them. A number whose key was absent reads as 0, and an
 * absent string reads as null, so callers must handle both.
 */
package com.eldalix.app.android.config;

/**
 * Manages the set of app update control parameters.
 */
public class AppUpdateControl {

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public String getRequiredDate() {
        return requiredDate;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public int getMinAppVersion() {
        return minAppVersion;
    }

    /**
     * Returns the minAppReqDate field, whose name differs from this getter.
     */
    public String getMinAppRequiredDate() {
        return minAppReqDate;
    }

    public String getMinOSVersion() {
        return minOSVersion;
    }

    public int getMinSDKVersion() {
        return minSDKVersion;
    }

    public String getMinOSAlertMessage() {
        return minOSAlertMessage;
    }

    public String getMinOSMessage() {
        return minOSMessage;
    }

    String targetUrl;
    /**
     * Zero when the parsed data had no latestVersion key.
     */
    int latestVersion;
    String requiredDate;
    String alertMessage;
    String updateMessage;
    int minAppVersion;
    String minAppReqDate;
    String minOSVersion;
    int minSDKVersion;
    String minOSAlertMessage;
    String minOSMessage;
}
