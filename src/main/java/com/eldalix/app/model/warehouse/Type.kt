/*
 * Same shape as SubType: a code with JSName entries, every field defaulted.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class Type(
	val code: String = "",
	val name: List<JSName> = listOf(),
)
