/*
 * Decodes a block that pairs metadata with a list of custom rich-text entries.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the key is absent, the list stays null rather than empty.
 */
@Serializable
data class CustomRichTextBlock(
    @SerialName("_metadata") val metadata: Metadata? = null,
    @SerialName("custom_rich_text_ref") val customRichTextRef: List<CustomRteDto>? = null
)
