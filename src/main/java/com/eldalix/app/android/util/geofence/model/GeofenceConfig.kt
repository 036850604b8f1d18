/*
 * Holds a radius in meters with optional warehouses and dmcTypes lists.
 */
package com.eldalix.app.android.util.geofence.model

data class GeofenceConfig(
    val radiusInMeters: Int,
    val warehouses: List<Int>?,
    val dmcTypes: List<String>?
)
