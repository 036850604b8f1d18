/*
 * Groups a tile's three color settings, each read from its own snake_case JSON key into a nested
 * color type.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a color group missing from the payload decodes without error.
 */
@Serializable
data class TileColor(

    @SerialName("secondary_font_color")
    val secondaryFontColor: TextColor? = null,

    @SerialName("primary_font_and_background_color")
    val primaryFontAndBackgroundColor: PrimaryFontAndBackgroundColor? = null,

    @SerialName("feature_tag_rating_font_and_background_color")
    val featureTagRatingFontAndBackgroundColor: FeatureTagRatingFontAndBackgroundColor? = null
)
