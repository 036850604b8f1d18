/*
 * Serializable special event with roadshows; defaults let any field be missing when decoded.
 */
package com.eldalix.app.warehouse.warehousemain.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SpecialEventModel(
    val name: String? = null,
    val roadshows: List<RoadShow>? = null,
    val warehouseId: String? = null,
    val showImage: Boolean = true,
)
