/*
 * Serializable holder for one optional FontAndBackgroundColor, read from the
 * font_and_background_color key; a missing key decodes as null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeaderColor(
    @SerialName("font_and_background_color")
    val fontAndBackgroundColor: FontAndBackgroundColor? = null
)
