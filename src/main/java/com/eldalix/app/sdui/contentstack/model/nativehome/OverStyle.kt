/*
 * Describes overlay styling decoded from JSON with kotlinx.serialization. Every property is a
 * nullable string that defaults to null, so keys missing from the payload decode as null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OverStyle(
    @SerialName("overlay_fill_type")
    val overlayFillType: String? = null,

    @SerialName("text_alignment")
    val textAlignment: String? = null,

    @SerialName("overlay_fill_")
    val overlayFill: String? = null,

    val applicability: String? = null,

    @SerialName("overlay_position")
    val overlayPosition: String? = null
)
