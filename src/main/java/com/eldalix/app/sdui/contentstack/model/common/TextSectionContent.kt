/*
 * Holds a text section decoded by kotlinx.serialization, mapping snake_case JSON keys onto Kotlin
 * properties.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a JSON object missing any key still decodes, leaving that
 * field null.
 */
@Serializable
data class TextSectionContent(
    @SerialName("_metadata") val metadata: Metadata? = null,
    val color: Color? = null,
    @SerialName("markdown_text") val markdownText: String? = null,
    @SerialName("select_text_type") val selectTextType: String? = null,
    @SerialName("select_semantics_type") val selectSemanticsType: String? = null,
    @SerialName("text_alignment") val textAlignment: String? = null
)
