/*
 * Models one feature-section content item, decoded with kotlinx.serialization from snake_case JSON
 * keys.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each block defaults to null, so JSON lacking any of these keys still decodes, leaving that field
 * null.
 */
@Serializable
data class FeatureSectionContentItem(
    @SerialName("markdown_text")
    val markdownText: MarkdownText? = null,

    @SerialName("feature_icons")
    val featureIcons: FeatureIcons? = null,

    @SerialName("button_block")
    val buttonBlock: ButtonBlock? = null
)
