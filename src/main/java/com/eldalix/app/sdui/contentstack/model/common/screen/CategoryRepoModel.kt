package com.eldalix.app.sdui.contentstack.model.common.screen

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle

/**
 * Implementation of Category Repository model
 */
@StabilityInferred(parameters = 0)
class CategoryRepoModel(
    var itemCuration: String? = "",
    var uid: String = "",
    var contentTypeUid: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var adSetStyle: String? = null,
    var adStyleHeaderTitle: String? = null,
    var url: String? = null,
    var navigationUrl: String? = null,
    var isExternalSite: Boolean? = null,
    var openAsPopup: Boolean? = null,
    var privacyToggle: PrivacyToggle? = null,
    var contentTypeUID: String? = null,
    var pageId: String? = null,
    var referenceLink: Boolean = false, // Defines whether a component reference to another component
    // Has no default; must always be supplied.
    val imageFormFactor: ImageFormFactor,
    val contentPlacementType: String? = null,
) : CategoryContentType()
