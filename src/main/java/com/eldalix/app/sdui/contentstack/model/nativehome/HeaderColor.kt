/*
 * Wraps one optional FontAndBackgroundColor read from the font_and_background_color key; if the
 * key is absent, it decodes to null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeaderColor(
    @SerialName("font_and_background_color")
    val fontAndBackgroundColor: FontAndBackgroundColor? = null
)
