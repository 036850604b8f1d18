/*
 * Models one color that kotlinx.serialization decodes, with its hex, HSL, HSV and RGB forms side
 * by side.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that omits any of these keys still decodes.
 */
@Serializable
data class PricesOffTextColor(
    @SerialName("hex") val hex: String? = null,
    @SerialName("hsl") val hsl: Hsl? = null,
    @SerialName("hsv") val hsv: Hsv? = null,
    @SerialName("oldHue") val oldHue: Float? = null,
    @SerialName("rgb") val rgb: Rgb? = null,
    @SerialName("source") val source: String? = null
)
