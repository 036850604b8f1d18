/*
 * Decodes a type string, a font_background_color color and a _metadata block; every field defaults
 * to null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureFooterDisclaimerFontColorBackgroundColor(
    val type: String? = null,
    @SerialName("font_background_color") val fontBackgroundColor: Color? = null,
    @SerialName("_metadata") val metadata: Metadata? = null
)
