/*
 * Decodes the required entries array into pageEntries; with no default value, a missing entries
 * key fails decoding.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailPageLandingDto(
    @SerialName("entries") val pageEntries: List<PdpEntry>,
)
