/*
 * Holds a bullet card's markdown text, color, metadata and text type, read from snake_case JSON
 * keys by kotlinx.serialization.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON that leaves out any of these keys still decodes.
 */
@Serializable
data class BulletCardMarkdownText(
    @SerialName("markdown_text")
    val markdownText: String? = null,
    val color: BulletCardColor? = null,
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("select_text_type")
    val selectTextType: String? = null,
)
