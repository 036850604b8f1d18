/*
 * Serializable subcategory record whose properties are all optional and default to null when
 * missing from the input.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only clientId is renamed, to the serialized key client_id.
 */
@Serializable
data class SubCategoryDto(
	val displayName: String? = null,
	val searchResultProvider: String? = null,
	val categories: List<CategoriesItem?>? = null,
	val locale: String? = null,
	val observability: Observability? = null,
	@SerialName("client_id") val clientId: String? = null
)
