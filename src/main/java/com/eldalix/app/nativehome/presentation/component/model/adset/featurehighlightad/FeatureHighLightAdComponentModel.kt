/*
 * Holds the data for a feature-highlight ad card: its images, feature icons, text, heading,
 * button, container and privacy toggle, decoded through kotlinx serialization. As a
 * FeatureHighlightCardAdComponentType, it supplies its own analytics string from the card's row,
 * curation and titles.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad

import com.eldalix.app.nativehome.FeatureHighlightCardAdComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.model.ImageBlockComponentModel
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload may leave out any field; an absent hideFeatureIcons
 * reads as false.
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

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // The builder gets the row, curation, the fixed type "block", the header title and the
        // card title; a missing header passes null as that title, then build() gives the string.
        return analyticsBuilder.appendEspotAnalytics(
            row,
            itemCuration,
            "block",
            header?.title,
            title
        ).build()
    }
}
