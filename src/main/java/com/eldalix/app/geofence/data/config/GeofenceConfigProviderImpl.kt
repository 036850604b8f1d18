/*
 * Reads geofence settings from the app Configuration as JSON strings, decodes them with the
 * injected Json and keeps three decoded objects in memory. Each public getter loads its object on
 * first use when the cached field is null, then reads one property from it. Booleans fall back to
 * false and the other getters to null when nothing decodes. An observer on the global state store
 * clears all three caches on a refreshing ConfigurationState, so the next getter call decodes
 * again.
 */
package com.eldalix.app.geofence.data.config

import com.eldalix.app.bff.util.GeofenceBffConfigProvider
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Singleton
internal class GeofenceConfigProviderImpl @Inject internal constructor(
    private val configuration: Configuration,
    private val store: Store<GlobalAppState>,
    private val json: Json,
    private val logger: Logger
) : GeofenceConfigProvider, GeofenceBffConfigProvider {

    companion object {
        private const val FEATURE_GEOFENCE = "geofence"
        private const val KEY_FIRESTORE_LOGGING_CONFIG = "logging_info"
        private const val TAG = "GeofenceConfigProviderImpl"
        private const val WAREHOUSE_GEOFENCING_CONFIG = "warehouse_geofencing_config"
        private const val WAREHOUSE_GEOFENCING_LOCATIONS = "warehouse_geofencing_locations"
    }

    /**
     * Null means not loaded yet or not decodable. A missing key or a failed decode leaves it null,
     * so every later getter call tries the load again.
     */
    private var warehouseGeofencingConfig: WarehouseGeofencingConfig? = null
    private var warehouseGeofencingLocations: WarehouseGeofencingLocations? = null
    private var loggingInfoConfig: LoggingInfoConfig? = null

    init {
        addAppStateObserver()
    }

    private fun addAppStateObserver() {
        // Registered from init, so clearing on refresh holds for the whole life of this singleton.
        // Clearing only nulls the fields, and reloading waits for the next getter call.
        store.getState().addObserver { state ->
            if (state is ConfigurationState && state.isRefresh) {
                warehouseGeofencingConfig = null
                warehouseGeofencingLocations = null
                loggingInfoConfig = null
            }
        }
    }

    private fun loadLoggingInfoConfig() {
        try {
            // --- Parse Config as JSON String and find LoggingInfoConfig ---
            val loggingConfigJson = configuration.getValue(
                KEY_FIRESTORE_LOGGING_CONFIG,
                String::class.java
            )

            // An empty string is treated like a missing key and skips decoding. Otherwise the
            // value is decoded as a JSON array of LoggingInfoConfig entries.
            val loggingInfoList = loggingConfigJson?.takeIf {it.isNotEmpty()}?.let {
                json.decodeFromString(
                    ListSerializer(LoggingInfoConfig.serializer()),
                    it
                )
            }
            // Keeps only the first entry whose feature is "geofence". For example, entries for
            // "auth" and then "geofence" yield the second one. With no match the cache stays null.
            loggingInfoConfig = loggingInfoList?.firstOrNull { it.feature == FEATURE_GEOFENCE }
        } catch (e: Exception) {
            // Any exception, whether from the lookup or the decode, is caught here and leaves the
            // cache as it was, so callers just get null.
            e.printStackTrace()
            logger.debug(
                TAG,
                "Error decoding JSON:${Unit}"
            )
        }
    }

    private fun loadWarehouseGeofencingConfig() {
        // Warehouse Geofencing Config
        val configJson: String? = configuration.getValue(
            WAREHOUSE_GEOFENCING_CONFIG,
            String::class.java
        )
        // Unlike the logging loader, an empty string is not filtered and goes to the decoder. Any
        // exception it throws is caught below.
        configJson?.let {
            try {
                warehouseGeofencingConfig = json.decodeFromString<WarehouseGeofencingConfig>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                logger.debug(
                    TAG,
                    "Error decoding JSON:${Unit}"
                )
            }
        }
    }

    /**
     * getLocationRules and getMembershipRules both read from this one decoded object, so a single
     * load serves both.
     */
    private fun loadWarehouseGeofencingLocations() {
        // Warehouse Geofencing Locations
        val configJson: String? = configuration.getValue(
            WAREHOUSE_GEOFENCING_LOCATIONS,
            String::class.java
        )
        configJson?.let {
            try {
                warehouseGeofencingLocations = json.decodeFromString<WarehouseGeofencingLocations>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                logger.debug(
                    TAG,
                    "Error decoding JSON:${Unit}"
                )
            }
        }
    }

    /**
     * Shares the warehouseGeofencingConfig cache with the reprompt and flag getters, so whichever
     * of them is called first decodes it for all.
     */
    override fun getBffGeofenceUrl(): String? {
        if(warehouseGeofencingConfig == null) {
            loadWarehouseGeofencingConfig()
        }
        return warehouseGeofencingConfig?.fetchGeofencesUrl
    }

    override fun getGeofenceLoggingInfoConfig(): LoggingInfoConfig? {
        // Returns the cached value when present. Otherwise it loads and returns whatever the load
        // left, which can still be null.
        return this.loggingInfoConfig.let { it } ?: run {
            loadLoggingInfoConfig()
            loggingInfoConfig
        }
    }

    override fun getLocationRules(): LocationRules? {
        if(warehouseGeofencingLocations == null) {
            loadWarehouseGeofencingLocations()
        }
        return warehouseGeofencingLocations?.locationRules
    }

    override fun getMembershipRules(): MembershipRules? {
        if(warehouseGeofencingLocations == null) {
            loadWarehouseGeofencingLocations()
        }
        return warehouseGeofencingLocations?.membershipRules
    }

    override fun getNewRepromptConfig(): GeofenceNewRepromptConfig? {
        if(warehouseGeofencingConfig == null) {
            loadWarehouseGeofencingConfig()
        }
        return warehouseGeofencingConfig?.newRepromptConfig
    }

    override fun getRepromptConfig(): GeofenceRepromptConfig? {
        if(warehouseGeofencingConfig == null) {
            loadWarehouseGeofencingConfig()
        }
        return warehouseGeofencingConfig?.repromptConfig
    }

    override fun isGeofenceCacheEnabled(): Boolean {
        if(warehouseGeofencingConfig == null) {
            loadWarehouseGeofencingConfig()
        }
        // A missing config and a null flag both read as disabled.
        return warehouseGeofencingConfig?.isGeofenceCacheEnabled?:false
    }

    override fun isGeofencesFromBff(): Boolean {
        if(warehouseGeofencingConfig == null) {
            loadWarehouseGeofencingConfig()
        }
        return warehouseGeofencingConfig?.isGeofencesFromBff?:false
    }

    override fun isLocationUpdateRequestEnabled(): Boolean {
        if(warehouseGeofencingConfig == null) {
            loadWarehouseGeofencingConfig()
        }
        return warehouseGeofencingConfig?.isLocationUpdateRequestEnabled?:false
    }

    override fun isNewRepromptEnabled(): Boolean {
        if(warehouseGeofencingConfig == null) {
            loadWarehouseGeofencingConfig()
        }
        // Looks two levels deep: a missing config or a missing newRepromptConfig both give false.
        return warehouseGeofencingConfig?.newRepromptConfig?.isNewRepromptEnabled?:false
    }

    override fun isPolygonTypeEnabled(): Boolean {
        if(warehouseGeofencingConfig == null) {
            loadWarehouseGeofencingConfig()
        }
        return warehouseGeofencingConfig?.isPolygonTypeEnabled?:false
    }
}
