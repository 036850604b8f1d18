/*
 * Serializable cake size data: a heading and its size items, both empty when absent.
 */
package com.eldalix.app.warehouse.cakeorder.domain.model

import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeSizeItems
import kotlinx.serialization.Serializable

@Serializable
data class CakeSize(
    val heading: String = "",
    val items: List<CakeSizeItems> = emptyList()
)
