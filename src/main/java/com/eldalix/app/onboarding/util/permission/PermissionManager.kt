package com.eldalix.app.onboarding.util.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks of the onboarding screens (written from its callers,
 * OnboardingLandingComponent and WarehouseComponent).
 */
object PermissionManager {

    fun checkIfPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** True only when every one of [permissions] is granted. */
    fun checkIfPermissionGranted(context: Context, permissions: Array<String>): Boolean =
        permissions.all { checkIfPermissionGranted(context, it) }
}
