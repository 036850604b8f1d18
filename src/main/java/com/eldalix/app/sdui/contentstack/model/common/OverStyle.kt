/*
 * Holds overlay styling options decoded from JSON with kotlinx.serialization; every field defaults
 * to null, so absent keys decode as null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * overlayFill binds only to the JSON key spelled with a trailing underscore; the other snake_case
 * keys map to camelCase properties.
 */
@Serializable
data class OverStyle(
    @SerialName("overlay_fill_type") val overlayFillType: String? = null,
    @SerialName("text_alignment") val textAlignment: String? = null,
    @SerialName("overlay_fill_") val overlayFill: String? = null,
    val applicability: String? = null,
    @SerialName("overlay_position") val overlayPosition: String? = null,
    @SerialName("overlay_background_color") val overlayBackgroundColor: OverlayBackgroundColor? = null,
)
