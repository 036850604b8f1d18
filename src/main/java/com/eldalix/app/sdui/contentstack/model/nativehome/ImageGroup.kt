/*
 * Holds an image group decoded with kotlinx.serialization; image and overlay_icon pass through
 * ImageObjectToListSerializer to become lists of ImageItem.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.util.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as null lists and enableOverlayIcon false.
 */
@Serializable
data class ImageGroup(
    @Serializable(with = ImageObjectToListSerializer::class)
    val image: List<ImageItem>? = null,

    @SerialName("enable_overlay_icon")
    val enableOverlayIcon: Boolean? = false,

    @Serializable(with = ImageObjectToListSerializer::class)
    @SerialName("overlay_icon")
    val overlayIcon: List<ImageItem>? = null
)
