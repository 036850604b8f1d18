/*
 * Maps a JSON object of ad rows, an announcement link, a privacy toggle and strip items onto one
 * data class.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the link has no default, so decoding fails without it; other missing keys become null, and
 * strip entries may be null.
 */
@Serializable
data class MultiAdContent(
    @SerialName("ad_content_ref")
    var adContentRef: List<Row>? = null,
    @SerialName("costco_url")
    var costcoUrl: AnnouncementCostcoUrl,
    @SerialName("privacy_toggle")
    val privacyToggle: PrivacyToggle? = null,
    @SerialName("top_and_bottom_strip")
    val topAndBottomStrip: List<StripItem?>? = null
)
