/*
 * Holds minimum and maximum bounds as strings, each null when missing on deserialization.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IntervalDto(

	@SerialName("minimum")
	val minimum: String? = null,

	@SerialName("maximum")
	val maximum: String? = null
)
