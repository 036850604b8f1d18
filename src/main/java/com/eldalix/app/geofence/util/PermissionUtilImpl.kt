package com.eldalix.app.geofence.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The runtime permissions the geofence feature rests on: fine and coarse location, background
 * location (API 29+) and notifications (API 33+). [BuildInfo] gives the SDK level.
 */
@Singleton
class PermissionUtilImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val buildInfo: BuildInfo,
) : PermissionUtil {

    companion object {
        const val LOCATION_ALWAYS = "Always"
        const val LOCATION_WHILE_USING = "While Using"
        const val LOCATION_DENIED = "Denied"
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun isBackgroundLocationGranted(): Boolean =
        buildInfo.sdkVersion < Build.VERSION_CODES.Q || isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    override fun getLocationPermission(): String = when {
        !isLocationPermissionEnabled() -> LOCATION_DENIED
        isBackgroundLocationGranted() -> LOCATION_ALWAYS
        else -> LOCATION_WHILE_USING
    }

    override fun getDeniedPermissions(): List<String> {
        val required = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        if (buildInfo.sdkVersion >= Build.VERSION_CODES.Q) {
            required.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        if (buildInfo.sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            required.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        return required.filterNot { isGranted(it) }
    }

    override fun getNotificationPermission(): Boolean =
        buildInfo.sdkVersion < Build.VERSION_CODES.TIRAMISU || isGranted(Manifest.permission.POST_NOTIFICATIONS)

    override fun isSystemLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    override fun isFineLocationPermissionGranted(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    override fun isLocationPermissionEnabled(): Boolean =
        isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    override fun hasAllRequiredPermissions(): Boolean = getDeniedPermissions().isEmpty()
}
