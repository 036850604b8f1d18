/*
 * Holds the placeholder's row position, ad placement identifier and card flag for marketing
 * content, and contributes no analytics text.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.MarketingContentPlaceholderComponentType

/**
 * Every field is mutable with a default, so an instance can be built empty and filled in later;
 * rowIndex stays -1 until it is assigned.
 */
data class MarketingContentPlaceholderModel(
    var rowIndex: Int = -1,
    var adPlacementIdentifier: String? = null,
    var isCard: Boolean? = null
) : MarketingContentPlaceholderComponentType() {

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return "" // no analytics for Marketing content placeholder
    }
}
