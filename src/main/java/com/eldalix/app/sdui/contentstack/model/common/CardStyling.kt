/*
 * Carries a card's font and background colors, each read from a snake_case key and null when
 * absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardStyling(
    @SerialName("card_font_color") val cardFontColor: ColorItem? = null,
    @SerialName("card_background_color") val cardBackgroundColor: ColorItem? = null,
)
