/*
 * Bundles one warehouse model with two optional hours results and an API error flag, serializable
 * through kotlinx.serialization.
 */
package com.eldalix.app.geofence.domain.model

import android.annotation.SuppressLint

import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.WarehouseModel

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an empty instance can be built; both hours results start null
 * and, being var, can be set after construction.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class GeofenceWarehouseData(
    val warehouseModel: WarehouseModel = WarehouseModel(),
    var warehouseHoursDetails: CurrentHoursResult? = null,
    var executiveHoursDetails: CurrentHoursResult? = null,
    var isApiError: Boolean = false
)
