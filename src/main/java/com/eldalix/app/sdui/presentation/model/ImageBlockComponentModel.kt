/*
 * Describes an image or video block as serializable data whose fields all default to null, so
 * input may omit any key.
 */
package com.eldalix.app.sdui.presentation.model

import kotlinx.serialization.Serializable

/**
 * Only url, altText and fallbackUrl are var, so these three can be changed after decoding.
 */
@Serializable
data class ImageBlockComponentModel(
    var url: String? = null,
    val videoUrl: String? = null,
    val thumbnailUrl: String? = null,
    val isVideo: Boolean? = null,
    val ccUrl: String? = null,
    var altText: String? = null,
    var fallbackUrl: String? = null
)
