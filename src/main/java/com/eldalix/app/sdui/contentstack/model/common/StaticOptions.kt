/*
 * Decodes display style and tiles-per-row settings from JSON; missing keys stay null and fields
 * remain mutable.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StaticOptions(
    @SerialName("display_style")
    var displayStyle: String? = null,

    @SerialName("maximum_tiles_per_row")
    var maximumTilesPerRow: Int? = null,
)
