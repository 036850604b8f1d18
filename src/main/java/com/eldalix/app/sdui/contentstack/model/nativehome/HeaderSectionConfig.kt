/*
 * Holds header styling decoded with kotlinx.serialization, where a missing header_color or
 * alignment key leaves that property null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeaderSectionConfig(
    @SerialName("header_color") val headerColor: HeaderColor? = null,
    @SerialName("alignment") val alignment: String? = null,
)
