package com.eldalix.app.android.util;

import android.app.Activity;
import android.content.Intent;

import com.eldalix.app.android.ui.main.MainActivity;

public class ActivityUtils {
    /**
     * Clears the activity stack and starts MainActivity in a new task
     */
    public static void clearToHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they drop every existing
        // activity, with no transition animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
