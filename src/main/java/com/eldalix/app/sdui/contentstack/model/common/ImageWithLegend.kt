/*
 * Models a serializable content section with an optional title, alt text, legend tiles and images.
 * Every field defaults to null, so keys missing from the input still decode.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToImageListSerializer
import com.eldalix.app.sdui.util.EmptyObjectToLegendTileSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two list fields decode through their own custom serializers instead of the default list
 * serializer.
 */
@Serializable
data class ImageWithLegend(
    @SerialName("section_title")
    val sectionTitle: String? = null,

    @SerialName("legend_tile")
    @Serializable(with = EmptyObjectToLegendTileSerializer::class)
    val tiles: List<LegendTile>? = null,

    @SerialName("image")
    @Serializable(with = EmptyObjectToImageListSerializer::class)
    val images: List<Image>? = null,

    @SerialName("image_alt_text")
    val imageAltText: String? = null
)
