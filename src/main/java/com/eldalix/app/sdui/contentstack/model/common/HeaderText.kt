/*
 * Carries header text settings for kotlinx.serialization; every property defaults to null, so keys
 * absent from the input decode as null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeaderText(
    var color: Color? = null,
    @SerialName(value = "markdown_text")
    var markdownText: String? = null,
    @SerialName(value = "select_text_type")
    var selectTextType: String? = null,
    @SerialName(value = "select_semantics_type")
    var selectSemanticsType: String? = null
)
