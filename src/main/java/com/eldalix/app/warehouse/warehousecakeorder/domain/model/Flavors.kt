/*
 * A kotlinx-serializable heading paired with CakeFlavorItems entries; both default to empty, so
 * input that omits either field still decodes.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Flavors(
    val heading: String = "",
    val items: List<CakeFlavorItems> = listOf()
)
