/*
 * Holds display settings for a text section, decoded from snake_case JSON keys that SerialName
 * maps onto the Kotlin properties.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that leaves out any key still decodes.
 */
@Serializable
data class TextSectionConfig(
    @SerialName("see_more_see_less_capability")
    val seeMoreSeeLessCapability: Boolean? = null,
    @SerialName("color_config")
    val colorConfig: Color? = null,
    @SerialName("number_of_visible_lines")
    val numberOfVisibleLines: Int? = null,
    @SerialName("text_section_type")
    val textSectionType: String? = null,
    @SerialName("text_section_alignment")
    val textSectionAlignment: String? = null
)
