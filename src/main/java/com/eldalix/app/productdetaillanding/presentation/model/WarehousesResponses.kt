package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model for a list of warehouses, read from "salesLocations".
 */
@Serializable
data class WarehousesResponses(
    @SerialName("salesLocations")
    val warehouses: List<WarehouseModel>
)
