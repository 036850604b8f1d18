/*
 * Holds the settings of one ad set as a mutable model. Every constructor parameter has a default,
 * so an instance can be built empty and filled in field by field afterwards. Most fields start as
 * null, which keeps "not provided" apart from an explicit false or empty value.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.CustomizedLink
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.RotatingOptions
import com.eldalix.app.sdui.contentstack.model.common.StaticOptions
import com.eldalix.app.sdui.presentation.model.adset.ad.ThirdPartyCuration

/**
 * Not a data class, so equality is by identity and there is no generated copy. The non-null
 * defaults are an empty uid, STATIC style, Center display options, and false for showReviews and
 * referenceLink. Items come either as a flat list or, in multiAdItems, as a list of item groups.
 */
class AdSetRepoModel(
    var uid: String = "",
    var displayTitle: String? = null,
    var contentTypeUid: String? = null,
    var adSetHeadingTitle: String? = null,
    var adSetStyle: AdSetStyle = AdSetStyle.STATIC,
    var itemCuration: String? = null,
    var criteoPlacementName: String? = null,
    var title: String? = null,
    var navigationUrl: String? = null,
    var isExternalSite: Boolean? = null,
    var itemType: String? = null,
    var backgroundColor: String? = null,
    var titleBackgroundColor: String? = null,
    var bodyBackgroundColor: String? = null,
    var titleBackgroundColorTransparency: String? = null,
    var bodyBackgroundColorTransparency: String? = null,
    var customBackgroundEnabled: Boolean? = null,
    var customizedLink: CustomizedLink? = null,
    var enableAutoplay: Boolean? = null,
    var multiItemCarousel: Boolean? = null,
    var items: List<ScaffoldRepoContent>? = null,
    var multiAdItems: List<List<ScaffoldRepoContent>>? = null,
    var adSetRotatingOptions: RotatingOptions? = null,
    var adSetDisplayOptions: AdSetDisplayOptions? = AdSetDisplayOptions.Center,
    var zoneId: String? = null,
    var thirdPartyCuration: ThirdPartyCuration? = null,
    var mBoxId: String? = null,
    var isCompact: Boolean? = null,
    var showReviews: Boolean = false,
    var privacyToggle: PrivacyToggle? = null,
    var destinationURL: String? = null,
    var contentTypeId: String? = null,
    var pageId: String? = null,
    var referenceLink: Boolean = false,
    var backgroundForegroundBannerGroup: BackgroundForegroundBannerRepoModel? = null,
    var adSetStaticOptions: StaticOptions? = null,
    var topStripeData :TopAndBottomStripComponentModel?=null,
    var bottomStripeData :TopAndBottomStripComponentModel?=null
) : AdSetRepoContentType()
