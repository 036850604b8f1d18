package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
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
