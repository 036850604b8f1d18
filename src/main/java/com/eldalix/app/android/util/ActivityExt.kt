/*
 * Activity extensions that launch screens for results and adjust window bars and transitions. The
 * notification prompt runs in two steps: checkAndShowThis starts the prompt screen with request
 * code 100, and checkAndShowSystemSettings, given that screen's result, shows a dialog that links
 * to the app's notification settings. Onboarding screens use request code 108 and feature
 * highlights use 110, so the caller's result handling must tell these codes apart. hideSystemUI
 * and showSystemUI both turn off decor fitting before they toggle the system bars.
 */
@file:JvmName("ActivityExt")

package com.eldalix.app.android.util

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.AnimRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.eldalix.app.android.R
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsPromptState
import com.eldalix.app.android.data.onboarding.OnboardingProcess
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import com.eldalix.app.pallet.dialogfonts.DialogFonts

/**
 * Launches the prompt only when the stored prompt timeout has passed and system or in-app
 * notifications are off. A counter in preferences is updated on every call, whether or not the
 * prompt was shown.
 */
fun Activity.checkAndShowThis(
        generalPreferences: GeneralPreferences,
        pushNotificationManager: PushNotificationManager
) {
    val notificationPromptTimedOut = generalPreferences.hasNotificationPromptTimedOut()
    if (notificationPromptTimedOut && !pushNotificationManager.areBothSystemAndLocalNotificationOn()) {
        val intent = getPrettyPleaseIntent()
        // Request code 100 is the value that checkAndShowSystemSettings matches when the result
        // comes back.
        startActivityForResult(intent, 100)
    }
    generalPreferences.updateCountForOffersOpenWithHomeWarehouse()
}

fun Activity.checkAndShowSystemSettings(
        requestCode: Int, resultCode: Int, intent: Intent? = Intent(), listener: DialogInterface.OnClickListener?
) {
    val result = Activity.RESULT_OK
    // All three conditions must hold: an OK result, request code 100 and the action string on the
    // returned intent. A null intent fails the check through the safe call.
    if (resultCode == result && requestCode == 100 && "ACTION_SHOW_NOTIFICATION_PROMPT" == intent?.action) {
        showNotificationSystemSettings(true, listener)
    }
}

/**
 * hide system bars
 *
 */
fun Activity.hideSystemUI() {
    val window = window
    // With decor fitting off, content can extend under the system bars.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, window.decorView).let { controller ->
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // Hidden bars reappear briefly on an edge swipe and then hide again on their own.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun Activity.overrideAnimation(overrideType: Int, @AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
    // overrideActivityTransition exists only from API 34. Older devices use the deprecated
    // overridePendingTransition, which takes no overrideType.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(overrideType, enterAnim, exitAnim)
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        @Suppress("DEPRECATION")
        overridePendingTransition(enterAnim, exitAnim)
    }
}

fun Activity.showAppStartOnboarding() {
    showOnboarding(this, OnboardingProcess.APP_START)
}

fun Activity.showFeatureHighlights(
        featureHighlightsPromptState: FeatureHighlightsPromptState,
        withAnimation: Boolean = false
) {
    val intent = getFeatureHighlightsIntent(featureHighlightsPromptState)
    startActivityForResult(intent, 110)
    // The override comes after startActivityForResult so that it applies to the screen just
    // launched.
    if (withAnimation) overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}

fun Activity.showNotificationSystemSettings(turnOn: Boolean, listener: DialogInterface.OnClickListener?) {
    fun getButtonLayout(): LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen.push_notification_dialog_button)
            )

    fun Button.setup() {
        gravity = Gravity.END
        // Only buttons with fewer than two lines get the fixed height from resources, so a wrapped
        // label keeps its own height.
        if (lineCount < 2) {
            layoutParams = getButtonLayout()
        }
    }

    // Every text in the dialog switches on turnOn between the enable and disable wording. Because
    // the dialog is not cancelable, back presses and outside taps do not dismiss it.
    val dialog = DialogFonts(this).getPushNotificationDialog(
            getString(
                    if (turnOn) {
                        R.string.push_notification_dialog_message
                    } else {
                        R.string.push_notification_turn_off_dialog_message
                    }
            )
    )
            .setTitle(
                    if (turnOn) {
                        R.string.push_notification_dialog_title
                    } else {
                        R.string.push_notification_turn_off_dialog_title
                    }
            )
            .setCancelable(false)
            .setPositiveButton(
                    if (turnOn) {
                        R.string.push_notification_dialog_settings
                    } else {
                        R.string.push_notification_turn_off_dialog_settings
                    }
            ) { _, _ ->
                val intent: Intent = Intent().apply {
                    // The app's package name and uid go under the platform extra and also under
                    // the plain app_package and app_uid keys.
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    putExtra("app_package", packageName)
                    putExtra("app_uid", applicationInfo.uid)
                }
                startActivity(intent)
            }
            .setNegativeButton(
                    if (turnOn) {
                        R.string.push_notification_dialog_cancel
                    } else {
                        R.string.push_notification_turn_off_dialog_cancel
                    },
                    listener
            )
            .create()
    // The dialog's buttons are reached in the show listener, after the dialog has been shown.
    dialog.setOnShowListener {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setup()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setup()
    }
    dialog.show()
}

/**
 * Both onboarding entry points use this helper, and request code 108 identifies their result.
 */
private fun showOnboarding(activity: Activity, onboardingProcess: OnboardingProcess) {
    activity.startActivityForResult(
            activity.getOnboardingIntent(onboardingProcess),
            108
    )
}

/**
 * show system bars
 *
 */
fun Activity.showSystemUI() {
    val window = window
    // Decor fitting stays off here too, so content keeps drawing under the bars that are now
    // visible.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}

fun Activity.showWarehouseLocatorOnboarding() {
    showOnboarding(this, OnboardingProcess.WAREHOUSE_LOCATOR)
}
