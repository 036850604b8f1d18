/*
 * Describes a strip decoded from JSON with kotlinx.serialization, mapping snake_case keys to its
 * background, type, text and text color.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a strip still decodes when any key is absent.
 */
@Serializable
data class Strip(
    @SerialName("background_color") val background: StripBackground? = null,
    @SerialName("strip_type") val stripType: String? = null,
    @SerialName("text") val text: String? = null,
    @SerialName("text_color") val textColor: BackgroundColor? = null
)
