/*
 * Holds one text banner decoded from JSON, mapping snake_case keys to properties; every field
 * defaults to null, so a missing key still decodes.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The font size stays a string, so any number parsing happens wherever it is used.
 */
@Serializable
data class TopBottomTextBanner (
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
