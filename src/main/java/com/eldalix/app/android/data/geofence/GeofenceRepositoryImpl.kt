/*
 * Answers geofence questions by combining the remote configuration with stored preferences, the
 * home warehouse, location permissions and the location service state. Every read of the
 * configuration goes back to the remote config provider and maps the DTO again, so each check sees
 * the provider's current value and nothing is cached here. The public checks are chains of
 * short-circuiting private predicates. The logic active flag comes first, so an inactive
 * configuration skips the remaining checks.
 */
package com.eldalix.app.android.data.geofence

import android.content.Context
import com.eldalix.app.android.data.geofence.model.mapToGeofenceConfiguration
import com.eldalix.app.android.ui.beacon.BeaconStatePref
import com.eldalix.app.android.ui.warehouse.WarehouseManager
import com.eldalix.app.android.ui.warehouse.model.Warehouse
import com.eldalix.app.android.util.DateUtil
import com.eldalix.app.android.util.geofence.GeofenceStatePref
import com.eldalix.app.android.util.geofence.model.GeofenceActions
import com.eldalix.app.android.util.geofence.model.GeofenceConfig
import com.eldalix.app.android.util.geofence.model.GeofenceConfiguration
import com.eldalix.app.android.util.geofence.model.GeofenceLogic
import com.eldalix.app.android.util.permissionutil.PermissionUtil
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.system.SystemUtil
import com.raizlabs.android.coreutils.functions.Delegate
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeofenceRepositoryImpl @Inject constructor(
    @ApplicationContext val context: Context,
    private val geofenceRemoteConfigProvider: GeofenceRemoteConfigProvider,
    private val geofenceStatePref: GeofenceStatePref,
    private val beaconStatePref: BeaconStatePref,
    private val generalPreferences: GeneralPreferences,
    private val warehouseManager: WarehouseManager,
    private val permissionUtil: PermissionUtil,
    private val systemUtil: SystemUtil
) : GeofenceRepository {

    /**
     * Recomputed on each access; one full pass of canNotificationBeDisplayed reads it up to four
     * times.
     */
    private val geofenceConfiguration: GeofenceConfiguration
        get() = geofenceRemoteConfigProvider.getConfigDto().mapToGeofenceConfiguration()

    /**
     * Lowercased, so the membership list only matches entries written in lowercase.
     */
    private val membershipTypeCode: String
        get() = generalPreferences.getMembershipTypeCode().lowercase()

    /**
     * Uses the entrance timestamp stored for beacons, so geofence and beacon entries share one
     * timeout clock.
     */
    private val timeStampForEntrance: Long
        get() = beaconStatePref.timeStampForEntranceBeacon

    // Public methods region
    override fun canNotificationBeDisplayed(): Boolean {
        // All four checks must pass, and evaluation stops at the first false one.
        return isGeofenceLogicActive()
            && isGeofenceNotificationOn()
            && isAllowedWarehouse()
            && isAllowedMembershipType()
    }

    override fun getActions(): GeofenceActions {
        return geofenceConfiguration.actions
    }

    override fun getConfig(): GeofenceConfig {
        return geofenceConfiguration.config
    }

    override fun getHomeWarehouse(): Warehouse? {
        return warehouseManager.getHomeWarehouse()
    }

    override fun getLogic(): GeofenceLogic {
        return geofenceConfiguration.logic
    }

    /**
     * Needs only the active flag plus location permissions and service. Unlike
     * canNotificationBeDisplayed, it does not check warehouse, membership or timeout.
     */
    override fun isReadyToRegisterGeofence(): Boolean {
        return isGeofenceLogicActive() && isLocationServiceOn()
    }

    override fun setGeofenceState(value: String) {
        geofenceStatePref.setGeofenceState(value)
    }

    override fun setHomeWarehouseEventListener(delegate: Delegate<Warehouse>) {
        warehouseManager.addHomeWarehouseEventListener(delegate)
    }

    /**
     * Writes the same beacon preference that timeStampForEntrance reads back.
     */
    override fun setTimeStampForEntrance(time: Long) {
        beaconStatePref.timeStampForEntranceBeacon = time
    }
    // endregion

    // Private methods region
    private fun isAllowedMembershipType(): Boolean {
        // A null list rejects every member, and an empty list accepts any type; otherwise the
        // lowercased code must be listed. For example, [] gives true and null gives false.
        // ["gold"] accepts the stored code "GOLD", but ["Gold"] does not.
        val validMembershipTypes = geofenceConfiguration.config.dmcTypes
        return validMembershipTypes != null && (validMembershipTypes.contains(membershipTypeCode) || validMembershipTypes.isEmpty())
    }

    private fun isAllowedWarehouse(): Boolean {
        // Same rule as membership: null blocks, empty allows all, and otherwise the home warehouse
        // number from preferences must appear in the list.
        val validWarehouses = geofenceConfiguration.config.warehouses
        return validWarehouses != null && (validWarehouses.contains(generalPreferences.getHomeWarehouseNumber()) || validWarehouses.isEmpty())
    }

    /**
     * Uses the beacon notification setting as the switch for geofence notifications too.
     */
    private fun isCardNotificationsEnabled(): Boolean {
        return generalPreferences.isBeaconNotificationsOn()
    }

    private fun isGeofenceLogicActive(): Boolean {
        return geofenceConfiguration.logic.active
    }

    private fun isGeofenceNotificationOn(): Boolean {
        return isNotificationTimedOutForEntrance()
            && isLocationServiceOn()
            && isCardNotificationsEnabled()
    }

    private fun isLocationServiceOn(): Boolean {
        // Requires both the location permissions and the device location service; either one off
        // makes this false.
        return permissionUtil.isAllLocationPermissionsAllowed(context) && systemUtil.isLocationServiceOn(context)
    }

    /**
     * Compares the shared entrance timestamp with the remote logic's lastNotification value
     * through DateUtil, which decides what counts as timed out.
     */
    private fun isNotificationTimedOutForEntrance(): Boolean {
        return DateUtil.isTimedOutSinceLastTime(timeStampForEntrance, getLogic().lastNotification)
    }
    // endregion
}
