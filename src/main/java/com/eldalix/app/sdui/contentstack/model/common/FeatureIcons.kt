/*
 * Describes one feature entry decoded from snake_case JSON keys: rating, title, subtitle, tag
 * text, and icon images with alt text.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode to null; iconImage uses
 * ImageObjectToListSerializer instead of the default list serializer.
 */
@Serializable
data class FeatureIcons(
    @SerialName("feature_rating") val featureRating: Double? = null,
    @SerialName("feature_title") val featureTitle: String? = null,
    @Serializable(with = ImageObjectToListSerializer::class) @SerialName("icon_image") val iconImage: List<ImageItem>? = null,
    @SerialName("icon_image_alt_text") val iconImageAltText: String? = null,
    @SerialName("feature_subtitle") val featureSubtitle: String? = null,
    @SerialName("feature_tag_text") val featureTagText: String? = null
)
