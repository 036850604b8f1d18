package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardLink
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardV2ComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.TilesButtonDynamicRowConfig
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle
import kotlinx.serialization.Serializable

/**
 * privacyToggle is the only property without a default, so every constructor call must pass it,
 * even if only as null. The four trailing properties are var, so they can be changed after the
 * model is built.
 */
@Serializable
data class FeatureHighlightV2ComponentModel(
    val pageTitle: String? = null,
    val index: Int? = null,
    val uid: String = "",
    val cardUrl: String? = null,
    val headerSection: FeatureHighlightCardV2HeaderSectionComponentModel? = null,
    val isThirdPartyTrackingDisabled: Boolean? = null,
    val cardStyle: FeaturedHighlightCardStyle? = null,
    val useHeaderSection: Boolean? = null,
    val cardRowConfig: DynamicRowConfig? = null,
    val tilesButtonConfig: TilesButtonDynamicRowConfig? = null,
    val bodySectionConfig: BodySectionComponentModel? = null,
    val labels: List<LabelComponentModel>? = null,
    val buttons: List<ButtonConfigComponentModel>? = null,
    val featureTiles: List<FeatureTileComponentModel>? = null,
    val tags: List<String>? = null,
    val belowFeatureTile: BelowFeatureTileComponentModel? = null,
    val imageWithLegend: ImageWithLegendComponentModel? = null,
    /*
    * addition keys added
    * */
    var homePageNavigationUrl: String? = null,
    var actionTitle: String? = null,
    var privacyToggle: PrivacyToggle?,
    var cardLink: FeatureHighlightCardLink? = null
) : FeatureHighlightCardV2ComponentType(){

    /**
     * The position is one-based: index 0 is reported as 1 and index 4 as 5. A null index stays
     * null rather than becoming 1.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
       // creativeId and itemId are always "NA" and componentType is always "block".
       return analyticsBuilder.appendEspotAnalytics(
            position = index?.plus(1),
            creativeId = "NA",
            componentType = "block",
            itemId = "NA",
            title = pageTitle,
            actionTitle = actionTitle,

        ).build()

    }
}
