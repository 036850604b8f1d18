package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tile footer holding an optional `tile_text`.
 */
@Serializable
data class TileFooter(
    @SerialName("tile_text") var tileText: TileText? = null
)
