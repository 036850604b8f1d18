/*
 * Holds a serializable pill badge's text, colors and navigation target, and turns it into an
 * analytics string through an AnalyticsBuilder chain.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem

import com.eldalix.app.nativehome.PillBadgeSdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.util.NAHNavigation
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import kotlinx.serialization.Serializable

@Serializable
data class PillBadgeComponentModel(
    val text: String? = null,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val navigationUrl: String? = null,

    var nahNavigation: NAHNavigation?,
    var pillBadgeIndex: Int) : PillBadgeSdUiComponentType() {

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // The pillBadgeIndex is reported plus one, so index 0 becomes position 1; text fills
        // curation, heading and title alike, and navigationUrl is appended before build.
        return analyticsBuilder.appendEspotAnalytics(
            pillBadgeIndex + 1,
            itemCuration = text,
            adSetStyle = SDUIComponentTypeEnum.PillBadge.toString(),
            adSetHeading = text,
            title = text
        )
            .appendUrl(navigationUrl)
            .build()
    }
}
