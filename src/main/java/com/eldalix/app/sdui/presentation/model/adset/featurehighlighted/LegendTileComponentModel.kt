/*
 * Holds one serializable legend tile (swatch color, title, link, external-site flag) and turns its
 * index and pageTitle into an analytics string through an AnalyticsBuilder.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.LegendTileComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import kotlinx.serialization.Serializable

/**
 * Only pageTitle and index are mutable, and only those two reach the analytics string.
 */
@Serializable
data class LegendTileComponentModel(
    var pageTitle: String? = null,
    var index: Int? = null,
    val swatchColor: String? = null,
    val uId: String? = null,
    val tileTitle: String? = null,
    val tileNavUrl: String? = null,
    val isExternalSite: Boolean? = null
) : LegendTileComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // The title, subtitle, location and event type are fixed literals, so two tiles differ in
        // analytics only by index and pageTitle.
        return analyticsBuilder.appendEspotAnalytics(
            espotId = index,
            title = "NA",
            subtitle = "block",
            location = "NA",
            text = pageTitle,
            analyticsEventType = SDUIComponentTypeEnum.ImageWithLegendComponentType,
        ).build()
    }
}
