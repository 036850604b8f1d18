package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Card styling configuration.
 */
@Serializable
data class CardStyling(
    @SerialName("card_font_color")
    val cardFontColor: ColorItem? = null,
    @SerialName("card_background_color")
    val cardBackgroundColor: ColorItem? = null
)
