/*
 * Holds one text color given in several forms at once: hex, HSL, HSV and RGB, plus oldHue and
 * source.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.Hsl
import com.eldalix.app.sdui.contentstack.model.common.Hsv
import com.eldalix.app.sdui.contentstack.model.common.Rgb
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes without error.
 */
@Serializable
data class PricesOffTextColor(
    val hex: String? = null,
    val hsl: Hsl? = null,
    val hsv: Hsv? = null,
    val oldHue: Float? = null,
    val rgb: Rgb? = null,
    val source: String? = null
)
