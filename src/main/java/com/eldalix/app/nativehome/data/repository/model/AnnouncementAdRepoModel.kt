/*
 * Mutable data holder for one announcement ad, extending AnnouncementAdRepoContentType so it can
 * be handled as ScaffoldRepoContent.
 */
package com.eldalix.app.nativehome.data.repository.model

import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle

data class AnnouncementAdRepoModel(
    var uid: String? = "",
    var title: String? = null,
    var text: String? = null,
    var color: String? = null,
    var textColor: String? = null,
    var bgColor: String? = null,
    var navigationUrl: String? = null,
    var displayTitle: String? = null,
    var itemCuration: String? = null,
    var header: HeadingComponentModel? = null,
    var isExternalSite: Boolean? = null,
    var privacyToggle: PrivacyToggle? = null
) : AnnouncementAdRepoContentType()
