/*
 * Holds a serializable response whose content type and product list both default to null when
 * their keys are absent.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.Serializable

@Serializable
data class AdobeProductMultiItemResponseDto(
    val contentType: String? = null,
    val products: List<AdobeProductItems>? = null
)
