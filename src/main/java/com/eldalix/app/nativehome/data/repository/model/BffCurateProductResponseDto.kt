/*
 * Holds a decoded response with a status, an entry identifier and a list of product items read
 * from the JSON key items.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a missing key still decodes.
 */
@Serializable
data class BffCurateProductResponseDto(
    @SerialName("status") val status: String? = null,
    @SerialName("entryIdentifier") val entryIdentifier: String? = null,
    @SerialName("items") val productItems: List<ProductItems>? = null,
)
