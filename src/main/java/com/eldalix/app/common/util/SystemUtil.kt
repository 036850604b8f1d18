/*
 * Allows or blocks screenshots of an activity by clearing or setting FLAG_SECURE on its window.
 * Only blockScreenshot sets the flag and only enableScreenshot clears it.
 */
package com.eldalix.app.common.util

import android.app.Activity
import android.util.Log
import android.view.WindowManager

object SystemUtil {
    fun enableScreenshot(activity: Activity?) {
        if (activity == null || activity.isFinishing) return

        // runOnUiThread runs the clear at once when called on the UI thread and otherwise posts it
        // there.
        activity.runOnUiThread {
            Log.i("DMCLOGGER", "SystemUtil enableScreenshot")
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun blockScreenshot(
        activity: Activity?,
        isQrVisible: Boolean,
        secureScreenshotFlagDisabled: Boolean? = false,
    ) {
        Log.i(
            "DMCLOGGER",
            "SystemUtil blockScreenshot isQrVisible: $isQrVisible, secureScreenshotFlagDisabled: $secureScreenshotFlagDisabled",
        )
        // A null secureScreenshotFlagDisabled counts as not false, so nothing is set. When the
        // condition fails, an existing flag is left in place, and this call runs on the caller's
        // thread.
        if (isQrVisible && secureScreenshotFlagDisabled == false) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE,
            )
        }
    }

    object BuildConfigWrapper {
        /**
         * Returns false whatever the build.
         */
        fun isDebug(): Boolean = false
    }
}
