/*
 * Holds a text section's optional metadata, colors, config, content list and icon, decoded by
 * kotlinx.serialization as one kind of TextSectionContentType.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.Metadata
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that lacks any of these keys still decodes.
 */
@Serializable
data class TextSectionRepoModel(
    val metadata: Metadata? = null,
    val colorConfig: ColorConfigModel? = null,
    val textSectionConfig: TextSectionConfigModel? = null,
    val textSectionContent: List<TextSectionContentModel>? = null,
    val textSectionIcon: TextSectionIconConfigModel? = null,
): TextSectionContentType()
