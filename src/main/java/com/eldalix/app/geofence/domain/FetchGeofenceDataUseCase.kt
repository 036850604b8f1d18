package com.eldalix.app.geofence.domain

import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData
import com.eldalix.app.model.warehouse.WarehouseModel

/**
 * Both fetch methods are Kotlin suspend functions, and the continuation receives the resulting
 * GeofenceWarehouseData.
 */
interface FetchGeofenceDataUseCase {
    suspend fun getGeofenceNotificationDataUseCase(warehouseId: Int): GeofenceWarehouseData?

    suspend fun refreshWarehouseHours(model: com.eldalix.app.model.warehouse.WarehouseModel): GeofenceWarehouseData?

    fun getEmergencyNoSpecialHours(): String
}
