/*
 * Holds one announcement ad's display data: text, colors, a navigation target, a heading and an
 * optional privacy toggle. It turns those fields into an analytics string through a builder chain,
 * and its mutable fields can be reassigned after construction.
 */
package com.eldalix.app.nativehome.presentation.component.model.ad.announcementad

import com.eldalix.app.nativehome.AnnouncementAdSdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import com.eldalix.app.nativehome.presentation.component.util.NAHNavigation
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle
import kotlinx.serialization.Serializable

/**
 * Fields without defaults (nahNavigation, itemCuration, header) must be passed to the constructor
 * and must appear in serialized input, even when nullable.
 */
@Serializable
data class AnnouncementAdComponentModel(
    val title: String? = null,
    val text: String? = null,
    var scaffoldPositionIndex: Int? = null,
    val textColor: String? = null,
    val background: String? = null,
    val navigationUrl: String? = null,
    var isExternalSite: Boolean? = null,
    var nahNavigation: NAHNavigation?,
    var itemCuration: String?,
    var header: HeadingComponentModel,
    var privacyToggle: PrivacyToggle? = null
) : AnnouncementAdSdUiComponentType() {
    /**
     * Index 0 is reported as 1. A null index stays null instead of failing.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String =
        analyticsBuilder
            .appendEspotAnalytics(
                // Analytics positions are one-based.
                scaffoldPositionIndex?.plus(1),
                itemCuration,
                "block",
                header.title,
                title
            )
            .appendUrl(navigationUrl)
            .build()
}
