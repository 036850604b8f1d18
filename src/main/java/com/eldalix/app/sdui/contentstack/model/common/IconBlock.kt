/*
 * Decodes an icon block's image, metadata and alt text from snake_case JSON keys, each optional.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The icon image is read through a custom serializer into a list of ImageItem.
 */
@Serializable
data class IconBlock(
    @SerialName("icon_image")
    @Serializable(with = ImageObjectToListSerializer::class)
    val iconImage: List<ImageItem>? = null,
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("icon_alt_text")
    val iconAltText: String? = null,
)
