/*
 * Holds optional section settings for a tile row layout and a color, each decoded from its
 * snake_case JSON key.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either key may be missing from the JSON.
 */
@Serializable
data class BodySectionConfig(
    @SerialName("feature_tiles_orientation")
    val featureTilesOrientation: DynamicRowConfig? = null,
    @SerialName("text_and_background_color")
    val textAndBackgroundColor: Color? = null,
)
