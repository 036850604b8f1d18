package com.eldalix.app.storage.datastore

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Reads stored geofence values from the data store and caches some of them.
 */
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val gson: Gson
) : DataStorePrefManager {
    /**
     * These strings are the keys stored in the data store, so renaming one makes any value saved
     * under the old key unreadable.
     */
    companion object {
        private const val KEY_GEOFENCE_REQUEST_IDS = "GeofenceRequestID"
        private const val KEY_LAST_GEOFENCE_LOCATION = "GeofenceLastLocation"
        private const val KEY_GEOFENCE_WAREHOUSE = "KEY_GEOFENCE_WAREHOUSE"
        private const val KEY_CURRENT_IDW_ID_GEOFENCING = "KEY_GEOFENCING_HOMEWAREHOUSE_ID"
        private const val KEY_CURRENT_IDW_COUNTRY_NAME_GEOFENCING =
            "KEY_GEOFENCING_HOMEWAREHOUSE_COUNTRY_NAME"
        private const val KEY_CURRENT_IDW_TERRITORY_GEOFENCING =
            "KEY_GEOFENCING_HOMEWAREHOUSE_TERRITORY"
        private const val KEY_GEOFENCING_MEMBER_CARD_NUMBER = "KEY_GEOFENCING_MEMBER_CARD_NUMBER"
        private const val KEY_GEOFENCE_REPROMPT_UI_STATUS = "KEY_GEOFENCE_REPROMPT_UI_STATUS"
        private const val KEY_GEOFENCE_REPROMPT_STATE_PREFIX = "KEY_GEOFENCE_REPROMPT_STATE_"
        private const val KEY_MEMBERSHIP_TYPE = "KEY_MEMBERSHIP_TYPE"
        private const val KEY_GEOFENCE_EVENTS = "KEY_GEOFENCE_EVENTS"
        private const val KEY_GEOFENCE_MONITORED_WAREHOUSES = "KEY_GEOFENCE_MONITORED_WAREHOUSES"
        private const val KEY_GEOFENCE_VERSION = "KEY_GEOFENCE_VERSION"
        private const val KEY_PROMPT_RESET_COUNT = "KEY_GEOFENCING_PROMPT_RESET_COUNT"
        private const val KEY_PROMPT_TIMES_ASKED_SINCE_LAST_RESET =
            "KEY_GEOFENCING_PROMPT_TIMES_ASKED_SINCE_LAST_RESET"
        private const val KEY_PROMPT_LAST_ASKED_EPOCH_DAY =
            "KEY_GEOFENCING_PROMPT_LAST_ASKED_EPOCH_DAY"
        private const val KEY_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET =
            "KEY_GEOFENCING_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET"
    }

    private var geofenceEvents: String? = null
    private var geofenceRepromptState: String? = null
    private var geofenceVersion: Int? = null
    private var geofenceWarehouseData: String? = null
    private var lastLocation: Pair<Double, Double>? = null
    private var membershipTypes: List<String>? = null
    private var monitoredWarehouses: String? = null
    private var geofenceRequestIds: List<String> = emptyList()

    override suspend fun getGeofenceAccountPromptTimesAskedSinceLastReset(): Int {
        return dataStorePref.getValue(KEY_ACCOUNT_PROMPT_TIMES_ASKED_SINCE_LAST_RESET, 0).first()
    }

    override suspend fun getGeofenceEvents(): String? {
        // Once read, the value is cached for the life of this singleton, including an empty
        // string, so later changes in the store are not seen through this getter.
        this.geofenceEvents?.let { return it }

        val geofenceEvents = dataStorePref.getValue(KEY_GEOFENCE_EVENTS, "").first()
        this.geofenceEvents = geofenceEvents
        return geofenceEvents
    }

    override suspend fun getGeofenceHomeWarehouseCountryName(): String? {
        return dataStorePref.getValue(KEY_CURRENT_IDW_COUNTRY_NAME_GEOFENCING, "").first()
    }

    override suspend fun getGeofenceHomeWarehouseId(): Int? {
        // -1 is returned when no home warehouse id has been stored.
        return dataStorePref.getValue(KEY_CURRENT_IDW_ID_GEOFENCING, -1).first()
    }

    override suspend fun getGeofenceHomeWarehouseTerritory(): String? {
        return dataStorePref.getValue(KEY_CURRENT_IDW_TERRITORY_GEOFENCING, "").first()
    }

    override suspend fun getGeofenceLastLocation(): Pair<Double, Double>? {
        lastLocation?.let { return it }

        // Stored as "latitude,longitude"
        val location = dataStorePref.getValue(KEY_LAST_GEOFENCE_LOCATION, "").first()
        // An empty or blank value means no location has been stored.
        if (location.isBlank()) {
            return null
        }
        // For example, "47.6, -122.3" gives (47.6, -122.3). Parts after the second are ignored,
        // and a missing or non-numeric part gives null.
        val parts = location.split(",").map { it.trim() }
        val latitude = parts.getOrNull(0)?.toDoubleOrNull()
        val longitude = parts.getOrNull(1)?.toDoubleOrNull()
        return if (latitude != null && longitude != null) Pair(latitude, longitude) else null
    }

    override suspend fun getGeofenceMemberCardNumber(): String? {
        return dataStorePref.getValue(KEY_GEOFENCING_MEMBER_CARD_NUMBER, "").first()
    }

    override suspend fun getGeofenceMemberShipType(): List<String> {
        // Gson needs the full generic type here, because it cannot recover List<String> from a
        // class literal.
        val type = object : TypeToken<List<String>>() {}.type
        this.membershipTypes?.let { return it }

        val json = dataStorePref.getValue(KEY_MEMBERSHIP_TYPE, "").first()
        // Gson returns null for an empty string, which becomes an empty list and is cached.
        // Malformed JSON throws instead.
        val membershipTypes = gson.fromJson<List<String>>(json, type) ?: emptyList()
        this.membershipTypes = membershipTypes
        return membershipTypes
    }

    override suspend fun getGeofenceMonitoredWarehouses(): String? {
        monitoredWarehouses?.let { return it }

        val warehouses = dataStorePref.getValue(KEY_GEOFENCE_MONITORED_WAREHOUSES, "").first()
        monitoredWarehouses = warehouses
        return warehouses
    }

    override suspend fun getGeofencePromptLastAskedEpochDay(): Long {
        return dataStorePref.getValue(KEY_PROMPT_LAST_ASKED_EPOCH_DAY, 0L).first()
    }

    override suspend fun getGeofencePromptResetCount(): Int {
        return dataStorePref.getValue(KEY_PROMPT_RESET_COUNT, 0).first()
    }

    override suspend fun getGeofencePromptTimesAskedSinceLastReset(): Int {
        return dataStorePref.getValue(KEY_PROMPT_TIMES_ASKED_SINCE_LAST_RESET, 0).first()
    }

    override suspend fun getGeofenceRepromptState(warehouseId: String): String? {
        geofenceRepromptState?.let { return it }

        // The key is the prefix followed by the warehouse id, so "12" reads
        // "KEY_GEOFENCE_REPROMPT_STATE_12".
        val storedState = dataStorePref.getValue(KEY_GEOFENCE_REPROMPT_STATE_PREFIX + warehouseId, "").first()
        geofenceRepromptState = storedState
        return storedState
    }

    override suspend fun getGeofenceRepromptUiStatus(): Int {
        return dataStorePref.getValue(KEY_GEOFENCE_REPROMPT_UI_STATUS, 0).first()
    }

    override suspend fun getGeofenceRequestIds(): List<String> {
        if (geofenceRequestIds.isNotEmpty()) {
            return geofenceRequestIds
        }

        val requestIds = dataStorePref.getValue(KEY_GEOFENCE_REQUEST_IDS, "").first()
        return if (requestIds.isBlank()) {
            emptyList()
        } else {
            // Empty entries are dropped and entries are not trimmed, so "a,,b" gives ["a", "b"]
            // and "a, b" gives ["a", " b"].
            requestIds.split(",").filter { it.isNotBlank() }
        }
    }

    override suspend fun getGeofenceVersion(): Int {
        geofenceVersion?.let { return it }

        // 0 is returned and cached when no version has been stored.
        val version = dataStorePref.getValue(KEY_GEOFENCE_VERSION, 0).first()
        geofenceVersion = version
        return version
    }

    override suspend fun getGeofenceWarehouseData(): String? {
        geofenceWarehouseData?.let { return it }

        val warehouseData = dataStorePref.getValue(KEY_GEOFENCE_WAREHOUSE, "").first()
        geofenceWarehouseData = warehouseData
        return warehouseData
    }

}
