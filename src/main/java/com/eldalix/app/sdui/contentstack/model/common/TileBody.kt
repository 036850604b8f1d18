/*
 * Holds a tile body's images, image alt text and background color, decoded from JSON.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToImageListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Images decode through EmptyObjectToImageListSerializer rather than the default list serializer;
 * every field defaults to null.
 */
@Serializable
data class TileBody(
    @Serializable(with = EmptyObjectToImageListSerializer::class)
    var image: List<Image>? = null,

    @SerialName("image_alt_text")
    var imageAltText: String? = null,

    @SerialName("background_color")
    var backgroundColor: Color? = null
)
