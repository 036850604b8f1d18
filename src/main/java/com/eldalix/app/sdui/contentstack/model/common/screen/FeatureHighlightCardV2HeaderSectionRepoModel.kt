/*
 * Holds the optional background, image and overlay settings for a feature highlight card header
 * section, as a plain container with no logic.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType

/**
 * Every property is a nullable var defaulting to null, so the constructor can be called with any
 * subset of arguments and fields can still be set afterwards.
 */
data class FeatureHighlightCardV2HeaderSectionRepoModel(
    var backgroundColor: String? = null,
    var backgroundGradientColor: BackgroundGradientColor? = null,
    var backgroundGradientStyle: FeatureHighlightCardGradientType? = null,
    var backgroundImageDetailsRepoModel: ImageDetailsRepoModel? = null,
    var enableImageSizeVariations: Boolean? = null,
    var overlayIconDetails: ImageDetailsRepoModel? = null,
    var useOverlayIcon: Boolean? = null,
    var landscapeImageDetailsRepoModel: ImageDetailsRepoModel? = null,
    var portraitImageDetailsRepoModel: ImageDetailsRepoModel? = null
)
