/*
 * Holds the two optional colours of an overlay background gradient, read from the JSON keys color1
 * and color2.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class OverlayBackgroundGradientColor(
    val color1: OverlayColor? = null,
    val color2: OverlayColor? = null
)
