/*
 * Pairs markdown text with an optional color and a text type kept as a raw string.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be absent.
 */
@Serializable
data class Markdown(
    var color: Color? = null,
    @SerialName("markdown_text") var markdownText: String? = null,
    @SerialName("select_text_type") var selectTextType: String? = null
)
