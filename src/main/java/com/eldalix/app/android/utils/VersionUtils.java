/*
 * Decides whether the app must push an update by comparing a version code with a fixed value and
 * today's date with update dates given as MM/dd/yyyy strings. shouldForceUpdate uses
 * isAppOutOfDate to choose which date to check, and for an out-of-date app it also reads the
 * stored minimum version from GeneralPreferences.
 */
package com.eldalix.app.android.utils;

import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.raizlabs.android.coreutils.logging.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility class for handling app version update logic
 */

public class VersionUtils {
    public enum UpdateMsgType {
        MIN_OS_ALERT_MSG, MIN_OS_MSG, APP_FORCE_UPDATE_MSG, APP_ALERT_UPDATE_MSG
    }

    /**
     * Returns true only when now is strictly after the parsed date. A parsed date falls at
     * midnight, so any later moment on that same day already counts as past. A string that fails
     * to parse is logged and gives false.
     */
    public static boolean isAppPastRequiredUpdateDate(String mUpDt) {
        Date todaysDate = new Date();
        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        String d = mUpDt;
        try {
            Date mDt = formatter.parse(d);
            if (todaysDate.compareTo(mDt) > 0) {
                return true;
            }
        } catch (ParseException pe) {
            Logger.e(VersionUtils.class.getSimpleName(), pe.getMessage());
        }
        return false;
    }

    public static boolean shouldForceUpdate(int mCurrentAppVersion, String mUpdtDt, String mforceUpDt) {
        Date todaysDate = new Date();
        Date mforceUpDtDate = null;
        Date mUpdtDate = null;
        boolean appOutOfDate = false;

        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        try {
            mforceUpDtDate = formatter.parse(mforceUpDt);
            mUpdtDate = formatter.parse(mUpdtDt);
        } catch (ParseException pe) {
            Logger.e(VersionUtils.class.getSimpleName(), pe.getMessage());
        }

        appOutOfDate = isAppOutOfDate(mCurrentAppVersion);


        // Out-of-date versions return true once the force date has passed; before that, the stored
        // minimum version decides.
        if (appOutOfDate) {
            if (isAppPastRequiredUpdateDate(mforceUpDt)) {
                return true;
            }

            GeneralPreferences gp = GeneralPreferences.getInstance();
            int minReqVersion = gp.getMinReqVersion();
            if (minReqVersion < mCurrentAppVersion) {
                return true;
            }
        } else {
            // Versions that are not out of date check only the regular update date.
            if (isAppPastRequiredUpdateDate(mUpdtDt)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isAppOutOfDate(int mCurrentAppVersion) {
        // 3695 is this app's own version code
        if (3695 < mCurrentAppVersion) {
            return true;
        }
        return false;
    }
}
