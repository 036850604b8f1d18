package com.eldalix.app.bff.domain

import com.eldalix.app.bff.data.BffRepository
import com.eldalix.app.model.bff.geofence.GeofenceResponseDto
import com.eldalix.app.model.util.Response
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * One shared instance per component; it keeps no state besides the injected repository.
 */
@Singleton
class FetchGeofencesById @Inject constructor(private val bffRepository: BffRepository) {

    /**
     * Fetches data from the repository based on the provided source ID
     *
     * @param id source ID to fetch data from
     */
    suspend operator fun invoke(id: Int): Flow<Response<GeofenceResponseDto>> {
        return bffRepository.fetchGeofencesById(id)
    }
}
