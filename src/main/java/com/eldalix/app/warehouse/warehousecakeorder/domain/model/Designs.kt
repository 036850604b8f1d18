/*
 * A kotlinx-serializable heading paired with CakeDesignItems entries; both default to empty, so
 * input that omits either field still decodes.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Designs(
	val heading: String = "",
	val items: List<CakeDesignItems> = listOf()
)
