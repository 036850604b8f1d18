/*
 * Holds the content of a feature-highlight ad card, decoded with kotlinx.serialization, and builds
 * the analytics string reported for it.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardAdComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input that lacks any key still decodes; hideFeatureIcons
 * defaults to false but may still decode as null.
 */
@Serializable
data class FeatureHighLightAdComponentModel(
    val image: ImageBlockComponentModel? = null,
    val overlayIcon: ImageBlockComponentModel? = null,
    val featureIconBlocks: List<FeatureIconBlock>? = null,
    val title: String? = null,
    val header: HeadingComponentModel? = null,
    val featureCaption: String? = null,
    val hideFeatureIcons: Boolean? = false,
    val buttonComponent: ButtonComponent? = null,
    val containerComponentModel: ContainerComponentModel? = null,
    val row: Int? = null,
    val itemCuration: String? = null,
    val privacyToggle: PrivacyToggle? = null
) : FeatureHighlightCardAdComponentType() {

    /**
     * Passes row, itemCuration, the fixed "block" label, the header's title (null when header is
     * absent) and the card title to appendEspotAnalytics, then returns build() of the result.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String =
        analyticsBuilder.appendEspotAnalytics(
            row,
            itemCuration,
            "block",
            header?.title,
            title
        ).build()
}
