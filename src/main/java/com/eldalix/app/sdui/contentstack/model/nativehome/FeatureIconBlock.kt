/*
 * Models an icon block with its icon images, metadata and text-with-link content; each field stays
 * null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.util.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureIconBlock(
    @SerialName("icon_image")
    @Serializable(with = ImageObjectToListSerializer::class)
    val iconImage: List<ImageItem>? = null,
    @SerialName("_metadata") val metadata: Metadata? = null,
    @SerialName("text_and_costco_url") val textAndUrl: TextAndUrl? = null,
)
