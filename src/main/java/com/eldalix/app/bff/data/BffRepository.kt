package com.eldalix.app.bff.data

import com.eldalix.app.model.bff.geofence.GeofenceRequest
import com.eldalix.app.model.bff.geofence.GeofenceResponseDto
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.flow.Flow

interface BffRepository {
    suspend fun fetchGeofencesById(id: Int): Flow<Response<GeofenceResponseDto>>

    suspend fun fetchGeofencesByCount(geofenceRequest: GeofenceRequest): Flow<Response<GeofenceResponseDto>>
}
