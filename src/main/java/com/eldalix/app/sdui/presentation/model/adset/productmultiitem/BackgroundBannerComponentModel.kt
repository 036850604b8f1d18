/*
 * Describes a background banner: an optional ad component plus alignments for its buttons, image
 * and overlay block.
 */
package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

import com.eldalix.app.sdui.contentstack.model.common.screen.BannerButtonAlignment
import com.eldalix.app.sdui.contentstack.model.common.screen.BannerOverlayAlignment
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.BannerImageAlignment
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional; missing keys
 * decode to a null banner and VERTICAL, TOP and START alignments.
 */
@Serializable
data class BackgroundBannerComponentModel(
    var backgroundBanner : AdComponentModel? = null,
    var backgroundBannerButtonAlignment : BannerButtonAlignment = BannerButtonAlignment.VERTICAL,
    var backgroundBannerImageAlignment: BannerImageAlignment = BannerImageAlignment.TOP,
    var backgroundBannerOverlayBlockAlignment: BannerOverlayAlignment = BannerOverlayAlignment.START,
)
