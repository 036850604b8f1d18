/*
 * Models a tile's text as a serializable data class with mutable fields, mapping snake_case JSON
 * keys through SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that omits any key still decodes.
 */
@Serializable
data class TileText(
    var color: Color? = null,
    @SerialName("markdown_text") var markdownText: String? = null,
    @SerialName("select_text_type") var selectTextType: String? = null,
    @SerialName("select_semantics_type") var selectSemanticsType: String? = null,
)
