package com.eldalix.app.geofence.receiver

import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType

interface GeofenceEventHandler {
    suspend fun addEvent(warehouseId: String, geofenceType: GeofenceType, geofenceShape: GeofenceShape)

    suspend fun getPolygonEvent(warehouseId: String): GeofenceEvent?

    suspend fun isCircleEventEmpty(): Boolean

    suspend fun isEventEmpty(): Boolean

    suspend fun isEventExist(warehouseId: String, geofenceType: GeofenceType): Boolean

    suspend fun removeAllEvents()

    suspend fun removeEvent(warehouseId: String, geofenceType: GeofenceType, geofenceShape: GeofenceShape)
}
