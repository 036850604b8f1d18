/*
 * Holds one feature tile's link, icon, title, subtitle and colours, decoded by
 * kotlinx.serialization from the snake_case JSON keys named in each SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so input without a key still decodes.
 */
@Serializable
public data class FeatureTile(
    @SerialName("tile_url")
    public val tileUrl: TextAndUrl? = null,
    @SerialName("feature_icon")
    public val featureIcon: ImageDetails? = null,
    @SerialName("title")
    public val title: String? = null,
    @SerialName("subtitle")
    public val subtitle: String? = null,
    @SerialName("text_and_background_color")
    public val textAndBackgroundColor: Color? = null,
    @SerialName("border_color")
    public val borderColor: TextColor? = null,
)
