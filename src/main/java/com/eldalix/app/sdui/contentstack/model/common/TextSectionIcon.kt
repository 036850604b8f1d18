/*
 * Decodes a text section's icon settings; every field is nullable and stays null when its key is
 * absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The image list is decoded with IconImageListSerializer instead of the default list serializer.
 */
@Serializable
data class TextSectionIcon(
    @SerialName("icon_as_an_image")
    val iconAsImage: Boolean? = null,
    @SerialName("icon_image")
    @Serializable(with = IconImageListSerializer::class)
    val iconImage: List<IconImage>? = null,
    @SerialName("icon_image_alt_text")
    val iconImageAltText: String? = null,
    @SerialName("icon_alt_text")
    val iconAltText: String? = null,
    @SerialName("select_predefined_icon")
    val selectPredefinedIcon: String? = null,
)
