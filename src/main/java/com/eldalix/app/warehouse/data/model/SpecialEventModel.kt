/*
 * Serializable event record whose fields all default to null when absent from the input.
 */
package com.eldalix.app.warehouse.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SpecialEventModel(
    val name: String? = null,
    val roadshows: List<RoadShow>? = null,
    val warehouseId: String? = null
)
