/*
 * Holds one feature highlight card's content as a data class, with nullable header, body, tile,
 * label, button, image, privacy and link sections that mostly default to null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardLink
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.TilesButtonDynamicRowConfig
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle

/**
 * privacyToggle has no default, so every caller must pass it, even as null, while uid starts as an
 * empty string. Most properties are var and feed the generated equals and hashCode, so changing
 * one alters the hash of a copy already stored in a hash-based collection.
 */
data class FeatureHighlightCardV2RepoModel(
    val pageTitle: String? = null,
    var uid: String = "",
    var cardUrl: String? = null,
    var headerSection: FeatureHighlightCardV2HeaderSectionRepoModel? = null,
    var isThirdPartyTrackingDisabled: Boolean? = null,
    var cardStyle: FeaturedHighlightCardStyle? = null,
    var useHeaderSection: Boolean? = null,
    var cardRowConfig: DynamicRowConfig? = null,
    var tilesButtonConfig: TilesButtonDynamicRowConfig? = null,
    var bodySectionConfig: BodySectionConfigRepoModel? = null,
    var labels: List<LabelRepoModel>? = null,
    var featureTiles: List<FeatureTileRepoModel>? = null,
    var tags: List<String>? = null,
    var belowFeatureTile: BelowFeatureTileRepoModel? = null,
    var imageWithLegend: ImageWithLegendRepoModel? = null,
    var buttonGroup: List<ButtonConfigRepoModel>? = null,
    val privacyToggle: PrivacyToggle?,
    val cardLink: FeatureHighlightCardLink? = null
) : FeatureHighlightCardV2ContentType()
