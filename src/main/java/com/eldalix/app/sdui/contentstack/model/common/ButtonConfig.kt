package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Button configuration
 */
@Serializable
public data class ButtonConfig(
    @SerialName("text_and_url") public val textAndUrl: TextAndUrl? = null,
    @SerialName("color_config") public val colorConfig: Color? = null,
    @SerialName("button_background_color") public val buttonBackgroundColor: ColorItem? = null,
    @SerialName("button_text_color") public val buttonTextColor: ColorItem? = null,

    // Read from the "button_with_costco_url" field
    @SerialName("button_with_costco_url") public val button: Button? = null
)
