/*
 * Models a decoded text banner: its text, font size and type, with nested background and text
 * colour objects.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so missing JSON keys decode without error.
 */
@Serializable
data class TextBannerItem(
    @SerialName("banner_background_color") val backgroundColor: Background? = null,
    @SerialName("text_banner_type") val stripType: String? = null,
    @SerialName("text") val text: String? = null,
    @SerialName("font_size") val fontSize: String? = null,
    @SerialName("text_color") val textColor: TextColor? = null
)
