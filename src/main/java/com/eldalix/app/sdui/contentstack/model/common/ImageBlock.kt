/*
 * Serializable image block mapping image, image_alt_text and _metadata JSON keys; imageAltText has
 * no default, so decoding fails without it.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageBlock(
    @SerialName("image")
    val image: List<BulletDetailCardImage>? = null,
    @SerialName("image_alt_text")
    val imageAltText: String,
    @SerialName("_metadata")
    val metadata: Metadata? = null,
)
