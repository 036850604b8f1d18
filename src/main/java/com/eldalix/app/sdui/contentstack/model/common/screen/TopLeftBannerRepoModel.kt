/*
 * Pairs a banner image alignment, TOP unless set otherwise, with an optional list of fixed-style
 * ad models.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.presentation.model.tieredoffercard.BannerImageAlignment

data class TopLeftBannerRepoModel(
    var bannerImageAlignment: BannerImageAlignment? = BannerImageAlignment.TOP,
    var fixedAdStyleRepoModel: List<FixedStyleAdRepoModel>? = null
)
