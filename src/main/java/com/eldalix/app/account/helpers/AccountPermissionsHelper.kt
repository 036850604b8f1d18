/*
 * Injectable wrapper that passes each location-permission check, request, rationale query and
 * denial message straight to the injected PermissionUtils and adds no logic of its own.
 */
package com.eldalix.app.account.helpers

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.eldalix.app.account.utils.PermissionUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class AccountPermissionsHelper @Inject constructor(
    private val permissionUtils: PermissionUtils
) {

    fun checkIfLocationPermissionGranted(context: Context): Boolean {
        return permissionUtils.isLocationGranted(context)
    }

    /**
     * The fragment, settings flag and coroutine scope are passed on unchanged, so PermissionUtils
     * decides what the flag and scope do.
     */
    fun requestLocation(
        fragment: Fragment,
        shouldGoToSettings: Boolean,
        coroutineScope: CoroutineScope
    ) {
        permissionUtils.requestLocation(fragment, shouldGoToSettings, coroutineScope)
    }

    fun shouldShowLocationRationale(activity: Activity): Boolean {
        return permissionUtils.shouldShowLocationRationale(activity)
    }

    fun showLocationDenied(context: Context) {
        permissionUtils.showLocationDenied(context)
    }
}
