package com.eldalix.app.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Constant values that are useful through-out the app.
 *
 */
public class Constants {

    /*
     * UTILITY methods
     */

    /**
     * The {@link Locale} for Android to use for formatting.
     *
     * @return
     */
    public static Locale getFormatLocale() {
        // Formatting is pinned to US rather than the device locale, so formatted values look the
        // same on every device.
        return Locale.US;
    }

    public static TimeZone getCurrentTimeZone() {
        // The default zone is read on each call, so a zone change on the device shows up on the
        // next call.
        return TimeZone.getDefault();
    }

    /**
     * Gets the current application version name. Default value is unknown.
     * @param context - current context is required to get application package.
     * @return The version name, or "unknown" if it can't be found.
     */
    public static String VersionName(Context context) {
        String versionName = "unknown";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The error is only logged, and the "unknown" value set above is returned instead.
            Log.e(Constants.class.getName(), "Version name not found; version name not cached.", e);
        }
        return versionName;
    }

    /**
     * Animation constants used throughout the app. Anything with a time unit (msec) is specified in MS.
     */
    public static class AnimationConstants {
        /*
         * The default time for an animation.
         */
        public static final int DEFAULT_SNAP_ANIMATION_DURATION = 200;

        public static final int DEFAULT_LOADING_TRANSITION_DURATION = 500;
    }
}
