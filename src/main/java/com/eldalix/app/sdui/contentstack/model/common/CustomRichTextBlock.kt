/*
 * Models one serialized content block that pairs optional metadata with an optional list of custom
 * rich-text entries.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties default to null, so JSON that omits either key still decodes.
 */
@Serializable
data class CustomRichTextBlock(
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("custom_rich_text_ref")
    var customRichTextRef: List<CustomRteDto>? = null,
)
