/*
 * Carries a button's title, target url, flags, metadata and page references.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

/**
 * The first five properties are mutable vars; contentTypeUid, pageId and referenceLink are
 * read-only vals, and all default to null.
 */
data class ButtonRepoModel(
    var title: String? = null,
    var url: String? = null,
    var isExternalSite: Boolean? = null,
    var isThirdPartyTrackingDisabled: Boolean? = null,
    var metadata: String? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,
)
