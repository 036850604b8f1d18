/*
 * Decodes one text section block from JSON, mapping snake_case keys such as "text_section_content"
 * onto its metadata, color, config, content list and icon.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a payload that leaves out any key still decodes.
 */
@Serializable
data class TextSectionBlock(
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("color_config")
    val colorConfig: Color? = null,
    @SerialName("text_section_config")
    val textSectionConfig: TextSectionConfig? = null,
    @SerialName("text_section_content")
    val textSectionContent: List<TextSectionContent>? = null,
    @SerialName("text_section_icon")
    val textSectionIcon: TextSectionIcon? = null
)
