/*
 * Holds a header's optional inline image and markdown text, decoded from snake_case JSON keys.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON lacking either key still decodes.
 */
@Serializable
data class HeaderContent(
    @SerialName("inline_image")
    var inlineImage: InlineImage? = null,

    @SerialName("markdown_text")
    var markdownText: MarkdownText? = null
)
