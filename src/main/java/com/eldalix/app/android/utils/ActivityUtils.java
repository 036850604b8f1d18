package com.eldalix.app.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.eldalix.app.android.ui.main.MainActivity;

public class ActivityUtils
{

    /**
     * Clears the current task and starts MainActivity in a new one
     */
    public static void clearToHome(Activity activity)
    {
        Intent intent = new Intent(activity, MainActivity.class);

        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with NEW_TASK; together they empty
        // the back stack before MainActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }
}
