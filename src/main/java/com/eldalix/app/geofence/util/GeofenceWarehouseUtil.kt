package com.eldalix.app.geofence.util

import com.eldalix.app.model.warehouse.WarehouseModel

interface GeofenceWarehouseUtil {
    /**
     * Suspend function; the Continuation comes last and the Object result is the warehouse or a
     * suspension marker.
     */
    suspend fun getGeofenceHomeWarehouse(): WarehouseModel
}
