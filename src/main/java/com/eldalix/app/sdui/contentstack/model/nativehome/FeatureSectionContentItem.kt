/*
 * One feature section item, deserialized from the "markdown_text" and "feature_icons" keys into
 * bullet card markdown and icons, each null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.BulletCardMarkdownText
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureSectionContentItem(
    @SerialName("markdown_text") val markdownText: BulletCardMarkdownText? = null,
    @SerialName("feature_icons") val featureIcons: FeatureIcons? = null
)
