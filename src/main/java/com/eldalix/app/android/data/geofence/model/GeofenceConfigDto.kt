/*
 * Carries a required radius plus optional warehouse and type lists for mapping.
 */
package com.eldalix.app.android.data.geofence.model

data class GeofenceConfigDto (
    val radiusInMeters: Int,
    val warehouses: List<Int>?,
    val dmcTypes: List<String>?,
)
