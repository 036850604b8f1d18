/*
 * Serializable code with JSName entries, where defaults let decoding skip absent fields.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class SubType(
	val code: String = "",
	val name: List<JSName> = listOf(),
)
