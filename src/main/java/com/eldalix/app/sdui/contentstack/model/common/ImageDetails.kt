package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToImageItemSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shared Image Details Model
 *
 * Fields:
 * - image: Reference to image (can be null or none, hence List<ImageItem>?)
 * - image_alt_text: Alternative text for accessibility
 */
@Serializable
data class ImageDetails(
    @Serializable(with = EmptyObjectToImageItemSerializer::class)
    val image: List<ImageItem>? = null,
    
    @SerialName("image_alt_text")
    val imageAltText: String? = null
)
