/*
 * Holds a markdown block decoded with kotlinx.serialization: optional color, text and text type.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input missing any of these keys still decodes.
 */
@Serializable
data class Markdown(
    var color: Color? = null,
    @SerialName("markdown_text")
    var markdownText: String? = null,
    @SerialName("select_text_type")
    var selectTextType: String? = null
)
