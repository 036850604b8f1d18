/*
 * Holds one text item with its content type, colour and metadata, decoded from JSON by
 * kotlinx.serialization.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class ContentModel(
    @SerialName("content_type")
    val contentType: String? = null,
    val text: String? = null,
    @SerialName("text_color")
    val textColor: TextColor? = null,
    @SerialName("_metadata")
    val metadata: Metadata? = null
)
