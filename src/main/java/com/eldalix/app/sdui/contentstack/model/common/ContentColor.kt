/*
 * Holds an optional font-and-background color decoded from the "font_and_background_color" JSON
 * key, which stays null when that key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentColor(
    @SerialName("font_and_background_color")
    val fontAndBackgroundColor: FontAndBackgroundColor? = null
)
