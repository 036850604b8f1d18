/*
 * Decodes a footer's optional markdown_text and button_block fields; a key that is absent leaves
 * its property null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureFooterContent(
    @SerialName("markdown_text") val markdown: MarkdownText? = null,
    @SerialName("button_block") val buttonBlock: ButtonBlock? = null
)
