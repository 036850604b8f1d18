/*
 * Window-level helpers for an Activity showing the membership card: screen brightness and the
 * FLAG_SECURE flag that blocks screenshots and screen recording. Each method tolerates a null
 * Activity, and removeScreenshotFlags undoes what stopScreenshotForCard sets.
 */
package com.eldalix.app.account.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.WindowManager

object SystemUtil {
    /**
     * Active brightness uses BRIGHTNESS_OVERRIDE_FULL (1.0) when isDMCBottomSheetFlagEnabled is
     * set and 0.8 otherwise; inactive brightness goes back to the user's system setting.
     */
    fun setBrightness(activity: Activity?, isBrightnessActive: Boolean, isDMCBottomSheetFlagEnabled: Boolean = false) {
        if (activity == null) {
            return
        }
        val layoutParams: WindowManager.LayoutParams = activity.window.attributes

        if (isBrightnessActive) {
            layoutParams.screenBrightness = if (isDMCBottomSheetFlagEnabled) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL else 0.8f
        } else {
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }

        // The attributes must be assigned back to the window for the change to take effect.
        activity.window.attributes = layoutParams
    }

    /**
     * Sets FLAG_SECURE 500 ms later on the main thread, and only when isDebug() returns false; a
     * null activity makes the posted task do nothing.
     */
    fun stopScreenshotForCard(activity: Activity?) {
        if (!BuildConfigWrapper.isDebug()) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    activity?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                },
                500
            )
        }
    }

    fun removeScreenshotFlags(activity: Activity?) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    object BuildConfigWrapper {
        /**
         * Always returns false, so stopScreenshotForCard always schedules the flag.
         */
        fun isDebug(): Boolean = false
    }
}
