package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shared Image Group Model
 *
 * Fields:
 * - image: Reference to image (single image, handled with ImageObjectToListSerializer)
 * - enable_overlay_icon: Toggle to show or hide the overlay icon
 * - overlay_icon: Reference to overlay icon image (optional, single image, handled with ImageObjectToListSerializer)
 */
@Serializable
data class ImageGroup(
    @Serializable(with = ImageObjectToListSerializer::class)
    val image: List<ImageItem>? = null,
    
    @SerialName("enable_overlay_icon")
    val enableOverlayIcon: Boolean? = false,
    
    @SerialName("overlay_icon")
    @Serializable(with = ImageObjectToListSerializer::class)
    val overlayIcon: List<ImageItem>? = null
)
