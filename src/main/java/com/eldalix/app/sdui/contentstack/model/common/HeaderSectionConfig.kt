/*
 * Deserializes a header section's optional color and alignment, each null when absent from JSON.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Key header_color fills headerColor, and alignment is kept as an unparsed string.
 */
@Serializable
data class HeaderSectionConfig(
    @SerialName("header_color") val headerColor: HeaderColor? = null,
    val alignment: String? = null,
)
