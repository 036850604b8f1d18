/*
 * Holds one bullet-detail card's data: optional stripe, header, feature and footer parts, plus
 * navigation, title and page fields, as a subtype of BulletDetailCardRepoContentType.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle

/**
 * Every property has a default, so an empty card can be built and filled in later; equals,
 * hashCode and copy use all thirteen properties.
 */
@StabilityInferred(parameters = 0)
data class BulletDetailCardRepoModel(

    var topStripeData: TopAndBottomStripComponentModel? = null,
    var uid: String = "",
    var bulletDetailCardHeader: BulletDetailCardHeaderModel? = null,
    var bulletDetailCardFeature: BulletDetailCardFeatureModel? = null,
    var bulletDetailCardFooter: BulletDetailCardFooterModel? = null,
    var privacyToggle: PrivacyToggle? = null,
    var cardNavUrl: String? = null,
    var adsetHeadingTitle: String? = null,
    var cardTitle: String? = null,
    var isExternalSite: Boolean? = null,
    var contentTypeUid : String? = null,
    var pageId: String? = null,
    var referenceLink : Boolean = false
): BulletDetailCardRepoContentType()
