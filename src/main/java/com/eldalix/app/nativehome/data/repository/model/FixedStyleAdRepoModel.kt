/*
 * Holds the data for one fixed-style ad in mutable properties: its image and alt text, where
 * tapping leads, its top and bottom strips and text banners, overlay text, background colours and
 * gradient, and its beacon URLs. Every constructor parameter has a default, so an instance can be
 * created empty and filled in by property assignment.
 */
package com.eldalix.app.nativehome.data.repository.model

import com.eldalix.app.nativehome.AdType
import com.eldalix.app.nativehome.GradientType
import com.eldalix.app.nativehome.presentation.component.model.ad.ImageUrlModel
import com.eldalix.app.nativehome.presentation.component.model.ad.OverlayContentComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle

/**
 * A plain class rather than a data class, so equality is by reference and no copy or component
 * functions exist. Most fields default to null, but adIndex starts at 0 and isSponsoredEnabled at
 * false, and mobileImageAltTextToggle is nullable yet defaults to false.
 */
class FixedStyleAdRepoModel(
    var adIndex: Int = 0,
    var uid: String? = null,
    var title: String? = null,
    var imageModel: ImageUrlModel? = null,
    var adMobileImage: String? = null,
    var urlForLargerViewPort: String? = null,
    var navigationUrl: String? = null,
    var isExternalSite: Boolean? = null,
    var adType: AdType? = null,
    var topStripeData: TopAndBottomStripComponentModel? = null,
    var bottomStripeData: TopAndBottomStripComponentModel? = null,
    var topTextBannerData: TopAndBottomStripComponentModel? = null,
    var bottomTextBannerData: TopAndBottomStripComponentModel? = null,
    var overlayTextBlockData: OverlayContentComponentModel? = null,
    var adAltText: String? = null,
    var mobileImageAltTextToggle: Boolean? = false,
    var adMobileAltText: String? = null,
    var itemCuration: String? = null,
    var adSetStyle: String? = null,
    var adSetTitle: String? = null,
    var disclaimer: String? = null,
    var caption: String? = null,
    var isSponsoredEnabled: Boolean = false,
    var backgroundColor: String? = null,
    var backgroundGradientColor1: String? = null,
    var backgroundGradientColor2: String? = null,
    var gradientType: GradientType? = null,
    var accupixelUrl: String? = null,
    var onViewBeaconUrl: String? = null,
    var redirectBeaconUrl: String? = null,
    var privacyToggle: PrivacyToggle? = null,
) : FixedStyleAdRepoContentType()
