/*
 * Decodes a tile's colors from JSON into three nullable parts: a secondary font color, a primary
 * font-and-background pair and the feature tag rating colors; any absent key leaves its part null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.TextColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TileColor(
    @SerialName("secondary_font_color") val secondaryFontColor: TextColor? = null,
    @SerialName("primary_font_and_background_color") val primaryFontAndBackgroundColor: PrimaryFontAndBackgroundColor? = null,
    @SerialName("feature_tag_rating_font_and_background_color") val featureTagRatingFontAndBackgroundColor: FeatureTagRatingFontAndBackgroundColor? = null
)
