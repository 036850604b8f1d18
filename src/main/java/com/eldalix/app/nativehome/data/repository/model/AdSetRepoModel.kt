/*
 * Holds one ad set's repository data as a mutable bag of properties, nearly all optional, so
 * callers can fill it piece by piece. Because it extends AdSetRepoContentType and so
 * ScaffoldRepoContent, an instance can itself appear in another model's items list.
 */
package com.eldalix.app.nativehome.data.repository.model

import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.nativehome.RotatingOptions
import com.eldalix.app.sdui.contentstack.model.nativehome.ThirdPartyCuration

/**
 * Only uid, adSetStyle and adSetDisplayOptions have non-null defaults: an empty string, STATIC and
 * Center. adSetDisplayOptions can still be set to null later.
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
    var customBackgroundEnabled: Boolean? = null,
    var enableAutoplay: Boolean? = null,
    var multiItemCarousel: Boolean? = null,
    var items: List<ScaffoldRepoContent>? = null,
    var adSetRotatingOptions: RotatingOptions? = null,
    var adSetDisplayOptions: AdSetDisplayOptions? = AdSetDisplayOptions.Center,
    var zoneId: String? = null,
    var thirdPartyCuration: ThirdPartyCuration? = null,
    var mBoxId: String? = null,
    var isCompact: Boolean? = null,
    var privacyToggle: PrivacyToggle? = null,
) : AdSetRepoContentType()
