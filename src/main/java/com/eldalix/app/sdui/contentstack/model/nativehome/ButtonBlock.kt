/*
 * Holds one button entry decoded by kotlinx.serialization, which maps the snake_case JSON keys to
 * these properties. Each field defaults to null, so an entry missing any key still decodes.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ButtonBlock(
    @SerialName("font_and_button_color") val fontAndButtonColor: FontAndButtonColor? = null,
    @SerialName("button_url") val buttonUrl: ButtonUrl? = null,
    @SerialName("_metadata") val metadata: Metadata? = null,
)
