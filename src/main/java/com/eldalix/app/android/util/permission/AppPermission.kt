/*
 * Models app-level permissions whose state comes from stored preferences and the push notification
 * manager rather than from an Android grant. PushNotification implements the Permission hooks that
 * the inherited getState combines into a PermissionState. The rationale-notified flag it reads and
 * writes lives in GeneralPreferences, so it persists across calls. The companion maps the
 * permission string back to its object.
 */
package com.eldalix.app.android.util.permission

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager

sealed class AppPermission(vararg permissions: String) : Permission {

    private val permissionNames = permissions

    /**
     * Returns the stored vararg array itself, while permissions builds a new List on each read.
     */
    val permissionArray
        get() = permissionNames

    override val permissions: List<String>
        get() = permissionNames.toList()

    object PushNotification : AppPermission(ALLOW_PUSH_NOTIFICATION) {
        override fun hasPermission(
            context: Context,
            generalPreferences: GeneralPreferences,
            pushNotificationManager: PushNotificationManager?
        ): Boolean {
            // Until the notification prompt has timed out this counts as granted; after that, both
            // system and local notifications must be on, and pushNotificationManager must be
            // non-null or the !! throws.
            val hasPermission = if (generalPreferences.hasNotificationPromptTimedOut()) {
                pushNotificationManager!!.areBothSystemAndLocalNotificationOn()
            } else {
                true
            }
            // A grant clears the stored rationale flag, so if notifications are later turned off
            // the user is not treated as already notified.
            if (hasPermission) setPermissionRationaleNotified(generalPreferences, false)
            return hasPermission
        }

        override fun isPermissionRationaleNotified(generalPreferences: GeneralPreferences): Boolean {
            return generalPreferences.isNotificationPermissionRationaleNotified()
        }

        override fun setPermissionRationaleNotified(
            generalPreferences: GeneralPreferences,
            rationaleNotified: Boolean
        ) {
            generalPreferences.setNotificationPermissionRationaleNotified(rationaleNotified)
        }

        override fun shouldShowPermissionRationale(
            activity: FragmentActivity?,
            fragment: Fragment?,
            generalPreferences: GeneralPreferences,
            pushNotificationManager: PushNotificationManager?
        ): Boolean {
            // No rationale while the preference is still unset; after that, one is wanted whenever
            // notifications are not fully on, which again needs a non-null
            // pushNotificationManager.
            return if (generalPreferences.isNotificationPermissionNotYetSet()) {
                false
            } else {
                !pushNotificationManager!!.areBothSystemAndLocalNotificationOn()
            }
        }

        override fun toString(): String {
            return PushNotification::class.java.simpleName
        }
    }

    /**
     * Forwards unchanged to the interface default, which needs a non-null pushNotificationManager.
     */
    override fun getState(
        activity: FragmentActivity?,
        fragment: Fragment?,
        generalPreferences: GeneralPreferences,
        pushNotificationManager: PushNotificationManager
    ): PermissionState {
        return super.getState(activity, fragment, generalPreferences, pushNotificationManager)
    }

    companion object {
        const val ALLOW_PUSH_NOTIFICATION = "com.eldalix.app.android.ALLOW_PUSH_NOTIFICATION"

        /**
         * Accepts only ALLOW_PUSH_NOTIFICATION; any other string throws IllegalStateException.
         */
        fun from(permission: String): PushNotification = when (permission) {
            ALLOW_PUSH_NOTIFICATION -> PushNotification
            else -> throw IllegalStateException("Unknown Permission")
        }
    }
}
