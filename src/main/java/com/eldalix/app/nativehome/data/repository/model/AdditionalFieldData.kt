/*
 * Serializable rating fields that default to null, so JSON missing either key still decodes.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalFieldData(
    val rating: String? = null,
    val numberOfRating: Int? = null
)
