/*
 * Declares the geofence data operations. They read the remote actions, config and logic, decide
 * whether a notification may show or a geofence may be registered, and record the geofence state,
 * entrance time and home-warehouse listener.
 */
package com.eldalix.app.android.data.geofence

import com.eldalix.app.android.ui.warehouse.model.Warehouse
import com.eldalix.app.android.util.geofence.model.GeofenceActions
import com.eldalix.app.android.util.geofence.model.GeofenceConfig
import com.eldalix.app.android.util.geofence.model.GeofenceLogic
import com.raizlabs.android.coreutils.functions.Delegate

interface GeofenceRepository {

    fun canNotificationBeDisplayed(): Boolean

    fun getActions(): GeofenceActions

    fun getConfig(): GeofenceConfig

    fun getHomeWarehouse(): Warehouse?

    fun getLogic(): GeofenceLogic

    fun isReadyToRegisterGeofence(): Boolean

    fun setGeofenceState(value: String)

    fun setHomeWarehouseEventListener(delegate: Delegate<Warehouse>)

    fun setTimeStampForEntrance(time: Long)
}
