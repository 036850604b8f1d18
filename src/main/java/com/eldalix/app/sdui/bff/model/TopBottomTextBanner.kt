package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Text strip banner: background, strip type, text, font size and text color.
 */
@Serializable
data class TopBottomTextBanner(
    @SerialName("banner_background_color")
    val background: StripBackground? = null,

    @SerialName("text_banner_type")
    val stripType: String? = null,

    @SerialName("text")
    val text: String? = null,

    @SerialName("font_size")
    val fontSize: String? = null,

    @SerialName("text_color")
    val textColor: BackgroundColor? = null,
)
