package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contentstack model for Button Group.
 * Represents a button together with its background and text colors.
 */
@Serializable
data class ButtonGroup(
    @SerialName("button_background_color") val buttonBackgroundColor: ColorItem? = null,
    @SerialName("button_text_color") val buttonTextColor: ColorItem? = null,
    @SerialName("button_with_costco_url") val button: Button? = null
)
