/*
 * Deserializable feature section settings: a tile color read from the "tile_color" key and an
 * alignment string, each null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureSectionConfig(
    @SerialName("tile_color") val tileColor: TileColor? = null,
    val alignment: String? = null
)
