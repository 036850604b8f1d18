package com.eldalix.app.geofence.domain

import kotlinx.coroutines.flow.Flow

/**
 * Both methods suspend, then return a Flow of Boolean for the caller to collect.
 */
interface GeofenceUseCase {
    suspend fun startTracking(): Flow<Boolean>

    suspend fun stopTracking(): Flow<Boolean>
}
