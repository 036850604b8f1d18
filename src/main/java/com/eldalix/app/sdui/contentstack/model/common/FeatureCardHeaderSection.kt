/*
 * Holds the decoded header section of a feature card, mapping snake_case JSON keys onto Kotlin
 * properties through kotlinx.serialization.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToImageDetailsSerializer
import com.eldalix.app.sdui.util.EmptyObjectToImageListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a key missing from the payload decodes to
 * null instead of failing. The four image fields use custom serializers: two give lists of
 * ImageDetails and two give lists of Image, so changing a field's serializer also means changing
 * its declared type.
 */
@Serializable
data class FeatureCardHeaderSection(
    @SerialName("background_color")
    val backgroundColor: Color? = null,
    @Serializable(with = EmptyObjectToImageDetailsSerializer::class)
    @SerialName("background_image")
    val backgroundImage: List<ImageDetails>? = null,
    @SerialName("enable_image_size_variations")
    val enableImageSizeVariations: Boolean? = null,
    @Serializable(with = EmptyObjectToImageDetailsSerializer::class)
    @SerialName("overlay_icon")
    val overlayIcon: List<ImageDetails>? = null,
    @SerialName("use_overlay_icon")
    val useOverlayIcon: Boolean? = null,
    @Serializable(with = EmptyObjectToImageListSerializer::class)
    @SerialName("landscape_image")
    val landscapeImage: List<Image>? = null,
    @Serializable(with = EmptyObjectToImageListSerializer::class)
    @SerialName("portrait_image")
    val portraitImage: List<Image>? = null,
)
