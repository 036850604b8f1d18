/*
 * Holds a concierge block's markdown text entries; if the markdown key is absent, the list decodes
 * to null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import com.eldalix.app.sdui.contentstack.model.common.MarkdownText
import kotlinx.serialization.Serializable

@Serializable
data class ConciergeMarkdown(
    val markdown: List<MarkdownText>? = null
)
