/*
 * Models one feature icon block read with kotlinx.serialization: its icon images, its metadata and
 * a text-and-link entry, each mapped from a snake_case JSON key.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a block that lacks any of these keys still decodes; icon_image
 * is decoded through ImageObjectToListSerializer into a list.
 */
@Serializable
data class FeatureIconBlockDto(
    @SerialName("icon_image")
    @Serializable(with = ImageObjectToListSerializer::class)
    val iconImage: List<ImageItem>? = null,
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("text_and_costco_url")
    val textAndUrl: TextAndUrl? = null,
)
