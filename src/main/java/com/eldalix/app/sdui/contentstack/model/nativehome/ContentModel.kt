/*
 * Decodes one content entry from JSON, holding its type, text, colour and metadata.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let entries that lack any key still decode.
 */
@Serializable
data class ContentModel(
    @SerialName("content_type") val contentType: String? = null,
    @SerialName("text") val text: String? = null,
    @SerialName("text_color") val textColor: TextColor? = null,
    @SerialName("_metadata") val metadata: Metadata? = null
)
