/*
 * Decodes overlay style settings as nullable strings; any JSON key that is missing leaves its
 * field null.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The overlayFill property is read from the key overlay_fill_, trailing underscore included.
 */
@Serializable
data class OverStyle(
    @SerialName("content_alignment") val contentAlignment: String? = null,
    @SerialName("overlay_fill_type") val overlayFillType: String? = null,
    @SerialName("overlay_fill_") val overlayFill: String? = null,
    @SerialName("applicability") val applicability: String? = null,
    @SerialName("overlay_position") val overlayPosition: String? = null,
)
