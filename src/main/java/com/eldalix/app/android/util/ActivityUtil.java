package com.eldalix.app.android.util;

import android.app.Activity;
import android.content.Intent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Activity stack helpers.
 */
@Singleton
public class ActivityUtil {

    @Inject
    public ActivityUtil() {
    }

    /**
     * Clears the task back to the app's start screen (its launcher activity) and finishes the
     * given activity.
     */
    public void clearToHome(Activity activity) {
        Intent home = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (home == null) {
            return;
        }
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(home);
        activity.finish();
    }
}
