/*
 * Geofence categories keyed by lowercase text. find returns null unless its argument equals a key
 * exactly, including case.
 */
package com.eldalix.app.geofence.data.model

enum class GeofenceType(val value: String) {
    WAREHOUSE("warehouse"),
    ENTRANCE("entrance"),
    GAS("gas"),
    GAS_STATION("gas-station"),
    LOCATION("location"),
    USER("user"),
    UNKNOWN("unknown");
    companion object {
        fun find(value: String): GeofenceType? {
            return values().find { it.value.lowercase() == value }
        }
    }
}
