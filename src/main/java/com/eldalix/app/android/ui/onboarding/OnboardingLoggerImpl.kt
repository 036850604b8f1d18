/*
 * Debug logging for the onboarding flow, with every message written at debug level under one
 * shared tag. It logs whether a process should start, when a process completes, the current state
 * of each permission and the list of screens to be shown. Permission states are read live through
 * Permission.getState, using the activity, preferences and notification manager the caller passes
 * in. The output therefore reflects the moment of the call.
 */
package com.eldalix.app.android.ui.onboarding

import android.util.Log

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity

import com.eldalix.app.android.util.permission.AppPermission
import com.eldalix.app.android.util.permission.Permission
import com.eldalix.app.android.util.permission.PermissionState
import com.eldalix.app.android.util.permission.SystemPermission
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnboardingLoggerImpl @Inject constructor() : OnboardingLogger {
    companion object {
        /**
         * A shared tag lets all onboarding output be filtered together in logcat.
         */
        private const val TAG = "[DEBUG_ONBOARDING]"
    }

    override fun printShouldOnboardingStartUp(
        shouldStartUp: Boolean,
        printableOnboardingInfo: String
    ) {
        Log.d(
            TAG,
            "Should start the onboarding process? : $shouldStartUp, Details: \n $printableOnboardingInfo"
        )
    }

    override fun printLog(message: String) {
        Log.d(TAG, message)
    }

    override fun printCompleteOnboardingProcess() {
        Log.d(TAG, "Onboarding process completed ---------------->\n\n\n\n")
    }

    override fun printPermissions(
        activity: FragmentActivity,
        generalPreferences: GeneralPreferences,
        pushNotificationManager: PushNotificationManager,
        permissions: List<Permission>,
    ) {
        // Logs one line per permission in list order, so an empty list logs nothing.
        permissions.forEach {
            print(
                permission = it,
                activity = activity,
                generalPreferences = generalPreferences,
                pushNotificationManager = pushNotificationManager
            )
        }
    }

    /**
     * The annotation requires callers to run on API level 33 or higher.
     */
    @RequiresApi(33)
    override fun printOnboardingScreens(permissionStrings: List<String>) {
        // Maps each permission string back to a readable name by comparing it with the first
        // string of each known permission. joinToString separates the names with a comma and a
        // space.
        val screens = permissionStrings.joinToString {
            if (it == AppPermission.PushNotification.permissions.first()) {
                AppPermission.PushNotification.toString()
            } else if (it == SystemPermission.PushNotification.permissions.first()) {
                SystemPermission.PushNotification.toString()
            } else if (it == SystemPermission.LocationPermissionForWarehouseLocator.permissions.first()) {
                SystemPermission.LocationPermissionForWarehouseLocator.toString()
            } else {
                // An unrecognised string throws IllegalStateException, so any new onboarding
                // permission string needs its own branch here.
                error("Unknown permission")
            }
        }
        Log.d(TAG, "Onboarding screens to display: [$screens]")
    }

    /**
     * The when is an expression with no else branch covering every PermissionState. A state added
     * there will not compile until it is handled here.
     */
    private fun print(
        permission: Permission,
        activity: FragmentActivity,
        generalPreferences: GeneralPreferences,
        pushNotificationManager: PushNotificationManager
    ) = when (
        permission.getState(
            activity = activity,
            generalPreferences = generalPreferences,
            pushNotificationManager = pushNotificationManager
        )
    ) {
        PermissionState.PERMISSION_GRANTED ->
            Log.d(TAG, "$permission Permission = YES")
        PermissionState.PERMISSION_DENIED ->
            Log.d(TAG, "$permission Permission = NO")
        PermissionState.PERMISSION_UNKNOWN ->
            Log.d(TAG, "$permission Permission = UNKNOWN")
        PermissionState.PERMISSION_NOT_YET_SET ->
            Log.d(TAG, "$permission Permission = NOT YET SET")
    }
}
