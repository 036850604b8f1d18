/*
 * Holds the rating star border and fill colour strings from JSON; a missing key leaves that field
 * null.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RatingStarColors(
    @SerialName("border_color")
    val borderColor: String? = null,
    @SerialName("fill_color")
    val fillColor: String? = null,
)
