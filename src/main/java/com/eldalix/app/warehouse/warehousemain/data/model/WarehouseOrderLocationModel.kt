/*
 * Groups one WarehouseOrderLocation each for cake, cookie and deli into one serializable record.
 */
package com.eldalix.app.warehouse.warehousemain.data.model

import kotlinx.serialization.Serializable

/**
 * Each property defaults to a new WarehouseOrderLocation, so decoded input missing a key still
 * yields a value.
 */
@Serializable
data class WarehouseOrderLocationModel(
    val cake: WarehouseOrderLocation = WarehouseOrderLocation(),
    val cookie: WarehouseOrderLocation = WarehouseOrderLocation(),
    val deli: WarehouseOrderLocation = WarehouseOrderLocation()
)
