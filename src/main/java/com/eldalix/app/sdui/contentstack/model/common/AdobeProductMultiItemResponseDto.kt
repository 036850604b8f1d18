/*
 * Decodes a JSON response pairing a content type with a list of AdobeProductItems; absent keys
 * leave fields null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdobeProductMultiItemResponseDto(
    @SerialName("contentType") val contentType: String? = null,
    @SerialName("products") val products: List<AdobeProductItems>? = null
)
