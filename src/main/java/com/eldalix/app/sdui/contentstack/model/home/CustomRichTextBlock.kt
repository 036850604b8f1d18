/*
 * Serializable block holding optional metadata and a list of rich-text entries.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so input missing either key still decodes.
 */
@Serializable
data class CustomRichTextBlock(
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("custom_rich_text_ref")
    val customRichTextRef: List<CustomRteDto>? = null,
)
