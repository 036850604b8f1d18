/*
 * Holds a heading and its cake flavor items; both default to empty, so kotlinx serialization can
 * decode input that omits either field.
 */
package com.eldalix.app.warehouse.cakeorder.domain.model

import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeFlavorItems
import kotlinx.serialization.Serializable

@Serializable
data class Flavors(
    val heading: String = "",
    val items: List<CakeFlavorItems> = emptyList()
)
