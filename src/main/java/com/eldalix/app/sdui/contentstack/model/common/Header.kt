/*
 * Holds a header decoded from the JSON keys markdown_text and _metadata, each null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Header(
    @SerialName("markdown_text") val markdownText: MarkdownText? = null,
    @SerialName("_metadata") val metadata: Metadata? = null,
)
