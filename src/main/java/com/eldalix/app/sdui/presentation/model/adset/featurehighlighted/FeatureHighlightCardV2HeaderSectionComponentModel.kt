/*
 * Carries the header section data of a version-two feature highlight card, deserialized with
 * kotlinx.serialization: background color, gradient and gradient style, a background image, an
 * overlay icon with its toggle, and landscape and portrait image variants.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardV2HeaderSectionComponentType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that omits a key still decodes. The three
 * background properties are var and can be reassigned after decoding.
 */
@Serializable
data class FeatureHighlightCardV2HeaderSectionComponentModel(
    var backgroundColor: String? = null,
    var backgroundGradientColor: BackgroundGradientColor? = null,
    var backgroundGradientStyle: FeatureHighlightCardGradientType? = null,
    val backgroundImageDetailsRepoModel: ImageBlockComponentModel? = null,
    val enableImageSizeVariations: Boolean? = null,
    val overlayIconDetails: ImageBlockComponentModel? = null,
    val useOverlayIcon: Boolean? = null,
    val landscapeImageDetailsRepoModel: ImageBlockComponentModel? = null,
    val portraitImageDetailsRepoModel: ImageBlockComponentModel? = null
) : FeatureHighlightCardV2HeaderSectionComponentType()
{
    /**
     * Ignores the builder and returns an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
