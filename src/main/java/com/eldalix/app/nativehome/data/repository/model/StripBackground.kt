/*
 * Describes a strip's background as decoded JSON: a gradient color item, a gradient style string
 * and a plain color.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so any subset of the keys decodes.
 */
@Serializable
data class StripBackground(
    @SerialName("background_gradient_color") val backgroundGradientColor: BackgroundGradientColorItem? = null,
    @SerialName("background_color") val backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_style") val backgroundGradientStyle: String? = null,
)
