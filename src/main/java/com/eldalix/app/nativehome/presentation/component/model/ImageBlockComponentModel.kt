/*
 * Holds serializable image data, a URL, alt text and a fallback URL, each defaulting to null.
 */
package com.eldalix.app.nativehome.presentation.component.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageBlockComponentModel(
    val url: String? = null,
    val altText: String? = null,
    val fallbackUrl: String? = null,
)
