package com.eldalix.app.warehouse.warehousemain.data.model

import kotlinx.serialization.Serializable

/**
 * Another warehouse that holds the same roadshow, with its own dates.
 */
@Serializable
data class OtherWarehouse(
    val name: String? = null,
    val warehouseId: String? = null,
    val startDate: String? = null,
    val endDate: String? = null
)
