/*
 * Geofence shapes keyed by the lowercase text that the mappers compare lowercased input against.
 */
package com.eldalix.app.geofence.data.model

enum class GeofenceShape(val value: String) {
    CIRCLE("circle"),
    POLYGON("polygon"),
    UNKNOWN("unknown");
    companion object {
        fun find(value: String): GeofenceShape? {
            return values().find { it.value.lowercase() == value }
        }
    }
}
