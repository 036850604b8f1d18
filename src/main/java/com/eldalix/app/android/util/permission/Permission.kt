/*
 * Defines the shared contract for permissions: implementations supply a grant check, a rationale
 * decision and a persisted rationale-notified flag. The default getState reads all three and
 * reduces them to one PermissionState. The companion routes a permission string to
 * SystemPermission or AppPermission by its value.
 */
package com.eldalix.app.android.util.permission

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager

sealed interface Permission {

    val permissions: List<String>

    fun getState(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        generalPreferences: GeneralPreferences,
        pushNotificationManager: PushNotificationManager
    ): PermissionState {
        // The activity wins when both are given; requireContext throws if the fragment is not
        // attached, and with neither present the state is PERMISSION_UNKNOWN.
        val context = activity ?: fragment?.requireContext()
        return if (context != null) {
            val hasPermission = hasPermission(context, generalPreferences, pushNotificationManager)
            val showPermissionRationale = shouldShowPermissionRationale(
                activity,
                fragment,
                generalPreferences,
                pushNotificationManager
            )
            val rationaleNotified = isPermissionRationaleNotified(generalPreferences)
            // Worked cases: granted gives PERMISSION_GRANTED; not granted, no rationale and flag
            // unset gives PERMISSION_NOT_YET_SET; not granted with either a rationale or the flag
            // set gives PERMISSION_DENIED.
            when {
                hasPermission -> PermissionState.PERMISSION_GRANTED
                !showPermissionRationale && !rationaleNotified -> PermissionState.PERMISSION_NOT_YET_SET
                else -> PermissionState.PERMISSION_DENIED
            }
        } else {
            PermissionState.PERMISSION_UNKNOWN
        }
    }

    fun hasPermission(
        context: Context,
        generalPreferences: GeneralPreferences,
        pushNotificationManager: PushNotificationManager? = null
    ): Boolean

    fun isPermissionRationaleNotified(generalPreferences: GeneralPreferences): Boolean

    fun setPermissionRationaleNotified(
        generalPreferences: GeneralPreferences,
        rationaleNotified: Boolean
    )

    fun shouldShowPermissionRationale(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        generalPreferences: GeneralPreferences,
        pushNotificationManager: PushNotificationManager?
    ): Boolean

    companion object {
        /**
         * Five Android permission strings go to SystemPermission, the app string goes to
         * AppPermission, and anything else throws IllegalStateException.
         */
        fun from(permission: String): Permission = when (permission) {
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN -> {
                SystemPermission.from(permission)
            }

            AppPermission.ALLOW_PUSH_NOTIFICATION -> AppPermission.from(permission)
            else -> throw IllegalStateException("Unknown Permission")
        }
    }
}
