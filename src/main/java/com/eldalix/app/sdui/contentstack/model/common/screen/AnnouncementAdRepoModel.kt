/*
 * Mutable data class, a subtype of AnnouncementAdRepoContentType, holding one entry's text,
 * colours, navigation target, header and privacy settings.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle

/**
 * All fields have defaults, so no-argument construction works; uid defaults to an empty string,
 * and only referenceLink is non-nullable.
 */
data class AnnouncementAdRepoModel(
    var uid: String? = "",
    var title: String? = null,
    var text: String? = null,
    var color: String? = null,
    var textColor: String? = null,
    var bgColor: String? = null,
    var navigationUrl: String? = null,
    var displayTitle: String? = null,
    var itemCuration : String? = null,
    var header: HeadingComponentModel? = null,
    var isExternalSite: Boolean? = null,
    var privacyToggle: PrivacyToggle? = null,
    var contentTypeUid: String? = null,
    var pageId: String? = null,
    var referenceLink: Boolean = false
) : AnnouncementAdRepoContentType()
