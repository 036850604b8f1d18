/*
 * Decodes a text builder block from snake_case keys into section config, a list of text sections,
 * platform config and uid, each defaulting to null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextBuilderBlock(
    @SerialName("text_section_config") val textSectionConfig: TextSectionConfig? = null,
    @SerialName("multiple_text_section_group") val multipleTextSectionGroup: List<TextSectionBlock>? = null,
    @SerialName("platform_config_block") val platformConfigBlock: PlatformConfigBlock? = null,
    val uid: String? = null,
)
