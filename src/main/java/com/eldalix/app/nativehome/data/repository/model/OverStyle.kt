/*
 * Overlay styling settings decoded by kotlinx.serialization; each is a nullable string left null
 * when missing from JSON.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OverStyle(
    @SerialName("content_alignment")
    val contentAlignment: String? = null,

    @SerialName("overlay_fill_type")
    val overlayFillType: String? = null,

    @SerialName("overlay_fill_")
    val overlayFill: String? = null,

    val applicability: String? = null,

    @SerialName("overlay_position")
    val overlayPosition: String? = null
)
