package com.eldalix.app.sdui.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Color configuration for rating stars
 */
@Serializable
data class RatingStarColors(
    @SerialName("border_color")
    val borderColor: String? = null,

    @SerialName("fill_color")
    val fillColor: String? = null
)
