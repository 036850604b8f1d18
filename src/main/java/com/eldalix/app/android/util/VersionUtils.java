package com.eldalix.app.android.util;

import android.util.Log;

import com.eldalix.app.android.util.preferences.GeneralPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VersionUtils {

    public enum UpdateMsgType {
        MIN_OS_ALERT_MSG,
        MIN_OS_MSG,
        APP_FORCE_UPDATE_MSG,
        APP_ALERT_UPDATE_MSG
    }

    /**
     * Compare if today's date is after required App Date
     *
     * @param requiredAppDate in string date format
     * @return true if pass required App Date
     */
    public static boolean isAppPastRequiredUpdateDate(String requiredAppDate) {
        Date current = new Date();
        // Input must be two-digit month, two-digit day, four-digit year. It parses to midnight in
        // the default time zone, so the date counts as passed from just after midnight on that
        // same day.
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date date = format.parse(requiredAppDate);
            // Current date is greater than required date
            return current.compareTo(date)>0;
        } catch (ParseException e) {
            Log.e(VersionUtils.class.getSimpleName(), e.getMessage());
        }
        // Unparseable input gives false, so no update is required.
        return false;
    }

    /**
     * Compare if today's date is after required App Date
     *
     * @param minVersion be used for compare with the current app version code
     * @return true if force update
     */
    public static boolean shouldForceUpdate(int minVersion, String optionalDate,
                                            String requiredDate) {
        Date current = new Date();
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        Date optDate = null;
        Date reqDate = null;
        try {
            optDate = requiredDate == null ? null : format.parse(requiredDate);
            reqDate = optionalDate == null ? null : format.parse(optionalDate);
        } catch (ParseException e) {
            Log.e(VersionUtils.class.getSimpleName(), e.getMessage());
        }
        // When this build is below minVersion, it is forced once optDate has passed, or earlier if
        // minVersion is above the stored minimum. Otherwise only passing reqDate forces it.
        if (isAppOutOfDate(minVersion)) {
            // if current date passed the required date time
            if (optDate != null && current.compareTo(optDate) > 0) {
                return true;
            } else {
                // min version is newer than the stored min version
                if (GeneralPreferences.getInstance().getMinReqVersion() < minVersion) {
                    return true;
                }
            }
        } else {
            // current date pass the optional upgrade date
            if (reqDate != null && current.compareTo(reqDate) > 0) {
                return true;
            }
        }

        return false;
    }

    // 4296 is the current app version code
    public static boolean isAppOutOfDate(int minVersion) {
        // The build code is fixed here. For example, minVersion 4297 gives true and 4296 gives
        // false.
        return 4296 < minVersion;
    }
}
