/*
 * Wraps one overlay style read from the JSON key "overlay_style", which stays null when that key
 * is missing.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextContentOverlayStylesItem(
    @SerialName("overlay_style")
    val overlayStyle: OverStyle? = null
)
