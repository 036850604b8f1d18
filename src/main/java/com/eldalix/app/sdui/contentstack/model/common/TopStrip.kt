/*
 * Decodes a top strip's text and colors; absent keys fall back to the null defaults.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopStrip(
    @SerialName("font_and_background_color")
    val fontAndBackgroundColor: FontAndBackgroundColor? = null,
    @SerialName("text")
    val text: String? = null,
)
