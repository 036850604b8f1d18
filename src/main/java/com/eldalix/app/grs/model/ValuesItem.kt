/*
 * Serializable value-and-count pair; null defaults let either key be absent when decoding.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class ValuesItem(

	val count: Int? = null,
	val value: String? = null
)
