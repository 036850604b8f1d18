package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.Serializable

/**
 * Serialized list of the warehouse numbers that have a showroom.
 */
@Serializable
internal data class IOHShowroomLocationsDto(
    val warehouseNumber: List<Int> = emptyList(),
)
