/*
 * Holds card-button data: strip component details, a target URL with an external-site flag, and
 * ad, privacy and title fields.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle

/**
 * privacyToggle and cardTitle have no defaults, so every constructor call must pass them, even if
 * only as null.
 */
data class BulletDetailCardButtonModel(
    var buttonDetails: TopAndBottomStripComponentModel? = null,
    var url: String? = null,
    var isExternalSite: Boolean? = false,
    var adsetHeadingTitle: String? = null,
    var privacyToggle: PrivacyToggle?,
    var cardTitle: String?,
    var adIndex: Int? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null
)
