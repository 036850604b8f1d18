/*
 * Builds the runtime permission list that geofence onboarding needs once, when the object is first
 * used, and reports which of those permissions the given context does not yet hold.
 */
package com.eldalix.app.geofence.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object GeofenceOnBoardingPermissionManager {

    // Notification permission is only requested at runtime on Android 13 and above
    val requiredPermissions: List<String> = mutableListOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    ).also {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.add(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Returns the missing permissions in the same order as requiredPermissions, and an empty list
     * when all of them are granted.
     */
    fun getDeniedPermissions(context: Context): List<String> {
        val deniedPermissions = mutableListOf<String>()

        requiredPermissions.forEach {
            val result = ContextCompat.checkSelfPermission(context, it)
            // Any result other than PERMISSION_GRANTED is treated as denied.
            if (result != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(it)
            }
        }

        return deniedPermissions
    }

}
