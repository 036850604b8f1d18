/*
 * Serializable heading plus a list of CakeSizeFlavorItem; empty defaults let missing fields
 * decode.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CakeSizeFlavors(
	val heading: String = "",
	val items: List<CakeSizeFlavorItem> = emptyList()
)
