package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.ImageItem
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.util.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Icon block with an image, metadata and alt text.
 * icon_image is deserialized with [ImageObjectToListSerializer] into a list of ImageItem.
 */
@Serializable
data class IconBlock(
    @Serializable(with = ImageObjectToListSerializer::class)
    @SerialName("icon_image") val iconImage: List<ImageItem>? = null,
    @SerialName("_metadata") val metadata: Metadata? = null,
    @SerialName("icon_alt_text") val iconAltText: String? = null
)
