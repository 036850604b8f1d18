/*
 * Holds a serializable pill badge's text, colors, navigation target and index, and builds its
 * analytics string from the badge text, its index plus one, and its navigation URL.
 */
package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.PillBadgeSdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.util.NAHNavigation
import kotlinx.serialization.Serializable

@Serializable
data class PillBadgeComponentModel(
    val text:String? = null,
    val textColor:String? = null,
    val backgroundColor:String? = null,
    val navigationUrl:String? = null,
    var nahNavigation: NAHNavigation?= null,
    var pillBadgeIndex: Int
) : PillBadgeSdUiComponentType() {

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {

       // The index is shifted by one, so index 0 is reported as 1; text fills three argument
       // slots.
       return analyticsBuilder.appendEspotAnalytics(pillBadgeIndex+1,text, SDUIComponentTypeEnum.PillBadge.toString() ,text, text).appendUrl(navigationUrl).build()
    }

}
