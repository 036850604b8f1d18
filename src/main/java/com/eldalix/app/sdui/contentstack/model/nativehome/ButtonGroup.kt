/*
 * Pairs one decoded button with its background and text colors from serialized content, and each
 * of the three parts defaults to null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ButtonGroup(
    @SerialName("button_background_color")
    val buttonBackgroundColor: ColorItem? = null,
    @SerialName("button_text_color")
    val buttonTextColor: ColorItem? = null,
    @SerialName("button_with_costco_url")
    val button: Button? = null
)
