package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Markdown content block: the markdown body plus its metadata.
 */
@Serializable
data class MarkdownBlock(
    @SerialName("markdown") val markdown: String? = null,
    @SerialName("_metadata") val metadata: Metadata? = null,
)
