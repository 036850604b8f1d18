/*
 * Serializable warehouse record whose name is excluded from serialization, so a decoded instance
 * gets an empty name while id and address must be present.
 */
package com.eldalix.app.warehouse.warehousecakeorder.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class WarehouseAddress(
    @Transient
    val warehouseName: String = "",
    val warehouseId: String,
    val address: String

)
