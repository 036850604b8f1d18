/*
 * Holds one markdown text entry decoded with kotlinx.serialization, mapping snake_case JSON keys
 * onto nullable Kotlin properties.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys absent from the input decode without error.
 */
@Serializable
data class MarkdownText(
    var color: Color? = null,
    @SerialName("markdown_text")
    var markdownText: String? = null,
    @SerialName("_metadata")
    var metadata: Metadata? = null,
    @SerialName("select_text_type")
    var selectTextType: String? = null,
    @SerialName("select_semantics_type")
    var selectSemanticsType: String? = null,
)
