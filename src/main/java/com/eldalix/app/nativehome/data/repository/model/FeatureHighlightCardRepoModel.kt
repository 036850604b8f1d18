package com.eldalix.app.nativehome.data.repository.model

import com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad.FeatureIconBlock
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle

/**
 * Repository content model for Feature Highlight Card.
 */
data class FeatureHighlightCardRepoModel(
    var uid: String = "",
    var hideFeatureIcons: Boolean = false,
    var imageUrl: String? = null,
    var altText: String? = null,
    var overlayIcon: String? = null,
    var featureIconBlocks: List<FeatureIconBlock>? = null,
    var cardBgColor: String? = null,
    var cardTextColor: String? = null,
    var title: String? = null,
    var featureCaption: String? = null,
    var buttonText: String? = null,
    var buttonColor: String? = null,
    var buttonBgColor: String? = null,
    var buttonNavUrl: String? = null,
    var isExternalSiteButton: Boolean? = null,
    var contentTypeUid: String? = null,
    var containerTextColor: String? = null,
    var containerBgColor: String? = null,
    var displayTitle: String? = null,
    var navigationUrl: String? = null,
    var isExternalSite: Boolean? = null,
    var privacyToggle: PrivacyToggle? = null,
    var analyticsTitle: String? = null
) : FeatureHighlightCardContentType()
