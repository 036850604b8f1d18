package com.eldalix.app.bff.domain

import com.eldalix.app.bff.data.BffRepository
import com.eldalix.app.model.bff.geofence.GeofenceRequest
import com.eldalix.app.model.bff.geofence.GeofenceResponseDto
import com.eldalix.app.model.util.Response
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * No scope annotation, so each injection point gets its own instance.
 */
class FetchGeofencesByCount @Inject constructor(private val bffRepository: BffRepository) {

    /**
     * Fetches data from the repository based on the provided total geofences to return
     *
     * @param request Request to change total geofences to return
     */
    suspend operator fun invoke(request: GeofenceRequest): Flow<Response<GeofenceResponseDto>> {
        // The request is passed through untouched, so any count limit is applied by the
        // repository, not here.
        return bffRepository.fetchGeofencesByCount(request)
    }
}
