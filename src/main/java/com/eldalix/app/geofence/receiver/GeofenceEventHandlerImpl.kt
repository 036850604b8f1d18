/*
 * Keeps a short-lived log of geofence events for warehouses, stored as one JSON-encoded list in a
 * DataStore preference string. Every read decodes the whole list and drops entries older than two
 * hours. Each add or remove reads that list, changes it in memory and writes the whole re-encoded
 * list back, so pruned entries leave storage only on writes. The query methods filter the same
 * list by warehouse id, type value and shape value.
 */
package com.eldalix.app.geofence.receiver

import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class GeofenceEventHandlerImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : GeofenceEventHandler {

    companion object {
        /**
         * Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000.
         */
        private const val TWO_HOURS = 2 * 60 * 60 * 1000L
    }

    /***
     * Reads the stored events; an empty store yields an empty list.
     * Events older than two hours are left out.
     */
    private suspend fun getGeofenceEvents(): List<GeofenceEvent> {
        val storedEvents = dataStorePrefManager.getGeofenceEvents()
        val geofenceEvents = if (storedEvents.isNotEmpty()) {
            // A malformed string throws here; addEvent and removeEvent catch it, but the query
            // methods pass it to their callers.
            json.decodeFromString<ArrayList<GeofenceEvent>>(storedEvents)
        } else {
            emptyList()
        }
        return geofenceEvents.removeEventsOlderThanTwoHours()
    }

    /***
     * Appends a new event; existing duplicates are not removed here.
     */
    override suspend fun addEvent(
        warehouseId: String,
        geofenceType: GeofenceType,
        geofenceShape: GeofenceShape
    ) {
        try {
            // The list is already pruned, so saving it also discards stale events.
            val geofenceEvents = getGeofenceEvents().toMutableList()
            geofenceEvents.add(
                GeofenceEvent(
                    warehouseId,
                    geofenceType.value,
                    geofenceShape.value,
                    System.currentTimeMillis()
                )
            )
            setGeofenceEvents(geofenceEvents)
        } catch (e: Exception) {
            // Decoding and storage failures are printed and swallowed, so the caller gets no sign
            // that the event was not saved.
            e.printStackTrace()
        }
    }

    override suspend fun removeEvent(
        warehouseId: String,
        geofenceType: GeofenceType,
        geofenceShape: GeofenceShape
    ) {
        try {
            val geofenceEvents = getGeofenceEvents().toMutableList()
            // Removes every match, including duplicates that addEvent left in place.
            geofenceEvents.removeAll {
                it.warehouseId == warehouseId &&
                        it.geofenceType == geofenceType.value &&
                        it.geofenceShape == geofenceShape.value
            }
            setGeofenceEvents(geofenceEvents)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun removeAllEvents() {
        // getGeofenceEvents reads an empty stored string as an empty list.
        dataStorePrefManager.setGeofenceEvents("")
    }

    /**
     * Matches events of any shape.
     */
    override suspend fun isEventExist(warehouseId: String, geofenceType: GeofenceType): Boolean {
        return getGeofenceEvents()
            .any { it.warehouseId == warehouseId && it.geofenceType == geofenceType.value }
    }

    override suspend fun isEventEmpty(): Boolean {
        return getGeofenceEvents().isEmpty()
    }

    /**
     * True when no circle event remains except those of type LOCATION, which are ignored.
     */
    override suspend fun isCircleEventEmpty(): Boolean {
        return getGeofenceEvents()
            .none { it.geofenceType != GeofenceType.LOCATION.value && it.geofenceShape == GeofenceShape.CIRCLE.value }
    }

    override suspend fun getPolygonEvent(warehouseId: String): GeofenceEvent? {
        // Returns the first LOCATION polygon event for the warehouse, or null.
        return getGeofenceEvents().find { event ->
            warehouseId == event.warehouseId
                    && event.geofenceType == GeofenceType.LOCATION.value
                    && event.geofenceShape == GeofenceShape.POLYGON.value
        }
    }

    /***
     * Keeps only events recorded within the last two hours.
     */
    private fun List<GeofenceEvent>.removeEventsOlderThanTwoHours(): List<GeofenceEvent> {
        // With a current time of 10,000,000 the cutoff is 2,800,000, and an event at exactly
        // 2,800,000 is kept.
        val twoHoursAgo = System.currentTimeMillis() - TWO_HOURS
        return filter {
            it.timestamp >= twoHoursAgo
        }
    }

    private suspend fun setGeofenceEvents(geofenceEvents: List<GeofenceEvent>) {
        val encodedList = json.encodeToString(geofenceEvents)
        dataStorePrefManager.setGeofenceEvents(encodedList)
    }

}
