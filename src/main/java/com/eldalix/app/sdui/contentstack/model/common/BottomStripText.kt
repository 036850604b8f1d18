/*
 * Carries a bottom strip's color, markdown text and two type selectors; each defaults to null when
 * its JSON key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BottomStripText (
    @SerialName("color")
    var color: Color? = null,
    @SerialName("markdown_text")
    var markdownText: String? = null,
    @SerialName("select_text_type")
    var selectTextType: String? = null,
    @SerialName("select_semantics_type")
    var selectSemanticsType: String? = null
)
