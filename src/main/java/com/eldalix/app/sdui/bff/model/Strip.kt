package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Strip element: type, text and text colour, drawn on an optional background.
 * The background object is read from the `background_color` key.
 */
@Serializable
public data class Strip(
    @SerialName("background_color")
    val background: StripBackground? = null,
    @SerialName("strip_type")
    val stripType: String? = null,
    @SerialName("text")
    val text: String? = null,
    @SerialName("text_color")
    val textColor: BackgroundColor? = null,
)
