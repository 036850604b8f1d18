/*
 * Holds a section's optional tile color and free-form alignment string, decoded from JSON; missing
 * keys stay null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureSectionConfig(
    @SerialName("tile_color") val tileColor: TileColor? = null,
    val alignment: String? = null
)
