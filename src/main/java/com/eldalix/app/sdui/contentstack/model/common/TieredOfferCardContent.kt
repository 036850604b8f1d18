/*
 * Decodes card content from snake_case keys into optional markdown text, a tile block and an
 * overlay tile block, each left null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TieredOfferCardContent(

    @SerialName("markdown_text")
    val markdownText: MarkdownText? = null,

    @SerialName("tile_block")
    val tileBlock: GhostTileBlock? = null,

    @SerialName("overlay_tile_block")
    val overlayTileBlock: OverlayTileBlock? = null
)
