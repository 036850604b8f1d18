/*
 * Answers location permission questions by delegating to other components and keeps no state of
 * its own. The rationale comes straight from the injected rationale provider. The granted check
 * goes to the warehouse locator location permission, which receives both the application context
 * and the general preferences. A single instance is provided.
 */
package com.eldalix.app.android.data.permission

import android.content.Context

import com.eldalix.app.android.util.permission.PermissionRationale
import com.eldalix.app.android.util.permission.SystemPermission
import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val permissionRationaleProvider: PermissionRationaleProvider,
    private val generalPreferencesImpl: GeneralPreferencesImpl,
) : PermissionRepository {
    override fun getLocationPermissionRationale(): PermissionRationale = permissionRationaleProvider.getLocationPermissionRationale()

    override fun isLocationPermissionGranted(): Boolean = SystemPermission.LocationPermissionForWarehouseLocator.hasPermission(
        context,
        generalPreferencesImpl
    )
}
