/*
 * Holds mutable settings for a banner that layers foreground content over background ads. By
 * default it is switched off, has no banner lists, and uses vertical button and top image
 * alignment.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.presentation.model.tieredoffercard.BannerImageAlignment

data class BackgroundForegroundBannerRepoModel (
    var isEnableBackgroundForegroundBanner: Boolean = false,

    var backgroundBanners : List<FixedStyleAdRepoModel>? = null,

    var foregroundBanners : List<ScaffoldRepoContent>? = null,

    var backgroundBannerButtonAlignment : BannerButtonAlignment = BannerButtonAlignment.VERTICAL,

    var backgroundBannerImageAlignment : BannerImageAlignment = BannerImageAlignment.TOP
)
