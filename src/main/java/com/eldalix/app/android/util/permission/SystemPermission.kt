/*
 * Groups Android runtime permissions into singleton cases, each tying one or more manifest
 * permission strings to its own "rationale notified" flag in GeneralPreferences. hasPermission
 * requires every listed permission to be granted and, when they are, resets that flag to false.
 * shouldShowPermissionRationale asks the activity, or the fragment when there is no activity,
 * whether any permission needs a rationale, and sets the flag to true when one does. The companion
 * maps a single permission string back to a case.
 */
package com.eldalix.app.android.util.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager

sealed class SystemPermission(
    vararg permissions: String,
) : Permission {

    /**
     * The vararg is copied into a list in declaration order, and both checks below iterate over
     * this list.
     */
    override val permissions: List<String> = permissions.toList()

    /**
     * Marked as needing API 33, the level that matches the POST_NOTIFICATIONS permission it wraps.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    object PushNotification :
        SystemPermission(Manifest.permission.POST_NOTIFICATIONS) {
        override fun isPermissionRationaleNotified(generalPreferences: GeneralPreferences): Boolean =
            generalPreferences.isNotificationPermissionRationaleNotified

        override fun setPermissionRationaleNotified(generalPreferences: GeneralPreferences, notified: Boolean) {
            generalPreferences.isNotificationPermissionRationaleNotified = notified
        }

        override fun toString(): String = this::class.java.simpleName
    }

    /**
     * Location lists both fine and coarse, so hasPermission is true only when both are granted;
     * coarse alone gives false.
     */
    object Location :
        SystemPermission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) {
        override fun isPermissionRationaleNotified(generalPreferences: GeneralPreferences): Boolean =
            generalPreferences.isLocationPermissionRationaleNotified

        override fun setPermissionRationaleNotified(generalPreferences: GeneralPreferences, notified: Boolean) {
            generalPreferences.isLocationPermissionRationaleNotified = notified
        }

        override fun toString(): String = this::class.java.simpleName
    }

    /**
     * Wraps coarse location only and keeps its own preference flag, separate from Location's;
     * from() never returns this case, because the coarse string maps to Location.
     */
    object LocationPermissionForWarehouseLocator :
        SystemPermission(Manifest.permission.ACCESS_COARSE_LOCATION) {
        override fun isPermissionRationaleNotified(generalPreferences: GeneralPreferences): Boolean =
            generalPreferences.isWarehouseLocationPermissionRationaleNotified

        override fun setPermissionRationaleNotified(generalPreferences: GeneralPreferences, notified: Boolean) {
            generalPreferences.isWarehouseLocationPermissionRationaleNotified = notified
        }

        override fun toString(): String = this::class.java.simpleName
    }

    object Camera : SystemPermission(Manifest.permission.CAMERA) {
        override fun isPermissionRationaleNotified(generalPreferences: GeneralPreferences): Boolean =
            generalPreferences.isCameraPermissionRationaleNotified

        override fun setPermissionRationaleNotified(generalPreferences: GeneralPreferences, notified: Boolean) {
            generalPreferences.isCameraPermissionRationaleNotified = notified
        }
    }

    /**
     * Marked as needing API 31, which matches BLUETOOTH_SCAN.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    object Bluetooth :
        SystemPermission(Manifest.permission.BLUETOOTH_SCAN) {
        override fun isPermissionRationaleNotified(generalPreferences: GeneralPreferences): Boolean =
            generalPreferences.isBluetoothPermissionRationaleNotified

        override fun setPermissionRationaleNotified(generalPreferences: GeneralPreferences, notified: Boolean) {
            generalPreferences.isBluetoothPermissionRationaleNotified = notified
        }

        override fun toString(): String = this::class.java.simpleName
    }

    /**
     * For example, for Location with fine granted and coarse denied, all() yields false and the
     * stored flag is left as it was.
     */
    override fun hasPermission(
        context: Context,
        generalPreferences: GeneralPreferences,
        pushNotificationManager: PushNotificationManager?,
    ): Boolean =
        permissions
            .all { checkSelfPermission(context, it) }
            .also {
                if (it) {
                    // The flag is reset only on a full grant; a denied result never touches it.
                    setPermissionRationaleNotified(generalPreferences, false)
                }
            }

    private fun checkSelfPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * A non-null activity always decides the answer. The fragment is asked only when the activity
     * is null, and when both are null the result is false.
     */
    override fun shouldShowPermissionRationale(
        requestingActivity: FragmentActivity?,
        requestingFragment: Fragment?,
        generalPreferences: GeneralPreferences,
        pushNotificationManager: PushNotificationManager?,
    ): Boolean =
        (requestingActivity
            ?.let { activity ->
                permissions.any { permission ->
                    activity.shouldShowRequestPermissionRationale(permission)
                }
            } ?: run {
                permissions.any { permission ->
                    requestingFragment?.shouldShowRequestPermissionRationale(permission) ?: false
                }
            })
            .also {
                if (it) {
                    // The flag is set only when a rationale is due; a false result leaves the
                    // stored value unchanged.
                    setPermissionRationaleNotified(generalPreferences, true)
                }
            }

    companion object {
        /**
         * Both location strings resolve to Location. Any string not listed throws an
         * IllegalStateException whose message is UNKNOWN_PERMISSION.
         */
        fun from(permission: String): SystemPermission =
            when (permission) {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION -> Location

                Manifest.permission.CAMERA -> Camera
                Manifest.permission.POST_NOTIFICATIONS -> PushNotification
                Manifest.permission.BLUETOOTH_SCAN -> Bluetooth
                else -> error(UNKNOWN_PERMISSION)
            }

        const val UNKNOWN_PERMISSION = "Unknown Permission"
    }
}
