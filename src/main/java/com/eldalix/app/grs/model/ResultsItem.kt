/*
 * Holds one serializable result entry; null defaults let any absent key decode as null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class ResultsItem(

	val product: Product? = null,
	val id: String? = null,
	val matchingVariantCount: Int? = null
)
