/*
 * Persists geofence reprompt state as a JSON string and a separate integer UI status through the
 * DataStore prefs manager, using the injected Json instance for encoding and decoding. Reads and
 * writes both swallow exceptions, so callers get a default state instead of an error on the read
 * side and a silent no-op on the write side.
 */
package com.eldalix.app.geofence.data.repository

import com.eldalix.app.geofence.domain.repository.GeofenceAccountRepromptStateRepository
import com.eldalix.app.geofence.domain.usecase.GeofenceRepromptLocalState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.json.Json

class GeofenceAccountRepromptStateRepositoryImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : GeofenceAccountRepromptStateRepository {

    /**
     * An empty stored string or any failure while reading or decoding, such as malformed JSON,
     * yields a freshly constructed default state.
     */
    override suspend fun getRepromptState(key: String): GeofenceRepromptLocalState {
        return try {
            val raw = dataStorePrefManager.getGeofenceRepromptState(key)
            if (raw.isNotEmpty()) {
                json.decodeFromString<GeofenceRepromptLocalState>(raw)
            } else {
                GeofenceRepromptLocalState()
            }
        } catch (e: Exception) {
            GeofenceRepromptLocalState()
        }
    }

    override suspend fun setRepromptUiStatus(status: Int) {
        dataStorePrefManager.setGeofenceRepromptUiStatus(status)
    }

    override suspend fun getRepromptUiStatus(): Int {
        return dataStorePrefManager.getGeofenceRepromptUiStatus()
    }

    /**
     * Encoding or storage failures are dropped, so a caller cannot tell whether the state was
     * written.
     */
    override suspend fun saveRepromptState(state: GeofenceRepromptLocalState) {
        try {
            val raw = json.encodeToString(
                GeofenceRepromptLocalState.serializer(),
                state,
            )
            // The storage key comes from the state's own userRegion, while reads take a key from
            // the caller.
            dataStorePrefManager.setGeofenceRepromptState(raw, state.userRegion)
        } catch (e: Exception) {
            // Saving is best effort; failures are ignored.
        }
    }
}
