/*
 * Serializable cake size record of string fields, each defaulting to empty; only image can be
 * reassigned after construction.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CakeSizeItems(
	val code: String = "",
	val detail: String = "",
	var image: String = "",
	val price: String = "",
	val title: String = ""
)
