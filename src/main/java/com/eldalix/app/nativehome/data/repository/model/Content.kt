/*
 * Carries one serializable content item: an optional content type, text and text color, all
 * defaulting to null.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults make every key optional when decoding; content_type and text_color are snake_case JSON
 * names.
 */
@Serializable
data class Content(
    @SerialName("content_type")
    val contentType: String? = null,
    val text: String? = null,
    @SerialName("text_color")
    val textColor: BackgroundColor? = null,
)
