/*
 * Holds the settings for one button: its label, where it navigates, whether the target is
 * external, a background as a plain color or a gradient with a style, and its text color.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType

/**
 * Every property is a mutable var defaulting to null, so an instance can start empty and be filled
 * in later; only referenceLink is non-null, defaulting to false.
 */
data class ButtonConfigRepoModel(
    var buttonLabel: String? = null,
    var buttonNavUrl: String? = null,
    var isExternalSite: Boolean? = null,
    var backgroundColor: String? = null,
    var backgroundGradientColor: BackgroundGradientColor? = null,
    var backgroundGradientStyle: FeatureHighlightCardGradientType? = null,
    var buttonTextColor: String? = null,
    var contentTypeUid: String? = null,
    var pageId: String? = null,
    var referenceLink: Boolean = false,
)
