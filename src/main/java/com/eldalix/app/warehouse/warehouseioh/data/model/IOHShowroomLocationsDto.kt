package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for IOHShowroomLocations.
 */
@Serializable
data class IOHShowroomLocationsDto(
    @SerialName("warehouseNumber")
    val warehouseNumber: List<Int> = emptyList()
)
