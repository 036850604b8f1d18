/*
 * Holds required distance thresholds plus an optional UUID, warehouse numbers and dmcTypes.
 */
package com.eldalix.app.android.data.beacon.model

data class BeaconConfigDto(
    val distances: DistanceDto,
    val uuid: String?,
    val warehouses: List<Int>?,
    val dmcTypes: List<String>?,
)
