/*
 * Serializable heading plus a list of size items, both defaulting to empty when absent.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CakeSize(
    val heading: String = "",
    val items: List<CakeSizeItems> = emptyList()
)
