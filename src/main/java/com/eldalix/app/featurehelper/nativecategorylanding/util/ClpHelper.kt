/*
 * Returns the category landing page id when every gate passes, and null otherwise.
 */
package com.eldalix.app.featurehelper.nativecategorylanding.util

import com.eldalix.app.sdui.util.ContentTypeUid

/**
 * A null isReferenceLinkEnabled counts as off, and a null or empty pageId also yields null.
 */
fun fetchClpReferenceLink(
    isNativeCategoryLandingFlagOn: Boolean,
    isReferenceLinkEnabled: Boolean?,
    contentTypeUid: String?,
    pageId: String?,
): String? = if (isNativeCategoryLandingFlagOn &&
    isReferenceLinkEnabled == true &&
    ContentTypeUid.CATEGORY_LANDING_PAGE.type == contentTypeUid &&
    !pageId.isNullOrEmpty()
) {
    pageId
} else {
    null
}
