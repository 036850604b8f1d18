/*
 * Holds one feature entry decoded from JSON by kotlinx.serialization, mapping snake_case keys to
 * Kotlin properties.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.ImageItem
import com.eldalix.app.sdui.util.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON decodes as null instead of failing;
 * icon_image is decoded by ImageObjectToListSerializer into the List<ImageItem> type.
 */
@Serializable
data class FeatureIcons(
    @SerialName("feature_rating") val featureRating: Double? = null,
    @SerialName("feature_title") val featureTitle: String? = null,
    @SerialName("icon_image") @Serializable(with = ImageObjectToListSerializer::class) val iconImage: List<ImageItem>? = null,
    @SerialName("icon_image_alt_text") val iconImageAltText: String? = null,
    @SerialName("feature_subtitle") val featureSubtitle: String? = null,
    @SerialName("feature_tag_text") val featureTagText: String? = null
)
