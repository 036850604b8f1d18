/*
 * Holds the data for one fixed-style ad as a mutable record that is typed as
 * FixedStyleAdRepoContentType. Every constructor parameter has a default, so an instance can be
 * built empty and filled one property at a time, or built with named arguments. The properties
 * cover image and alt text, navigation, top and bottom strips and banners, overlay text,
 * background colours and gradient, tracking URLs, privacy and border styling.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.common.CustomizedLink
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.sdui.util.GradientType

/**
 * As a plain class rather than a data class, it gets no generated copy, componentN or toString
 * from this declaration. Defaults differ by property: adIndex starts at 0, and isSponsoredEnabled,
 * referenceLink and isAutoPlayEnabled are non-null and start false. isVideo and
 * mobileImageAltTextToggle are nullable but start false, while isExternalSite and totalSize start
 * null, so readers of those two must treat null as its own case.
 */
@StabilityInferred(parameters = 0)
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
    var isVideo: Boolean? = false,
    var thumbnailUrl: String? = null,
    var mobileImageAltTextToggle: Boolean? = false,
    var adMobileAltText: String? = null,
    var itemCuration: String? = null,
    var customizedLink: CustomizedLink? = null,
    var adSetStyle: String? = null,
    var adSetTitle: String? = null,
    var disclaimer: String? = null,
    var disclaimerMarkdown: String? = null,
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
    var zoneId: String? = null,
    var destinationURL: String? = null,
    var contentTypeUid: String? = null,
    var pageId: String? = null,
    var referenceLink: Boolean = false,
    var isAutoPlayEnabled: Boolean = false,
    var totalSize: Int? = null,
    var aboveAndBelowTheAdStyle: String? = null,
    var borderColor: String? = null,
    var shadowColor: String? = null,
    var borderColorType: String? = null,
) : FixedStyleAdRepoContentType()
