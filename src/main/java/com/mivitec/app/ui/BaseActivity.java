/*
 * Keeps the static Utility.currentActivity pointing at whichever subclass is in the foreground,
 * and clears it on pause.
 */
package com.mivitec.app.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.mivitec.app.utility.Utility;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        Utility.currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utility.currentActivity = null;
    }

}
