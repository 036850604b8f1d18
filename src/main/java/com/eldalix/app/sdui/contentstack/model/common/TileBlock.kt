/*
 * Maps one tile's JSON, with snake_case keys like tile_body, onto nullable Kotlin parts via
 * kotlinx.serialization.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All parts default to null, so a JSON object that lacks any of these keys still decodes.
 */
@Serializable
data class TileBlock(
    @SerialName("_metadata")
    var metadata: Metadata? = null,
    @SerialName("tile_body")
    var tileBody: TileBody? = null,
    @SerialName("tile_footer")
    var tileFooter: TileFooter? = null,
    @SerialName("tile_header")
    var tileHeader: TileHeader? = null,
    @SerialName("tile_link")
    var tileLink: TileLink? = null
)
