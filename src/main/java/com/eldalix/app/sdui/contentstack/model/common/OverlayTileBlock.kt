/*
 * Decodes one overlay tile from snake_case JSON keys into icon images with alt text, overlay text,
 * markdown, their colors and metadata.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes without error.
 */
@Serializable
data class OverlayTileBlock (
    @SerialName("overlay_icon")
    val overlayIcon: List<ImageItem>? = null,
    @SerialName("overlay_icon_alt_text")
    val overlayIconAltText: String? = null,
    @SerialName("overlay_text")
    val overlayText: String? = null,
    @SerialName("overlay_color")
    val overlayColor: Color? = null,
    @SerialName("markdown")
    val markdown: String? = null,
    @SerialName("markdown_color")
    val markdownColor: Color? = null,
    @SerialName("_metadata")
    val metadata: Metadata? = null
)
