/*
 * Holds the data for a why-buy button: an optional identifier, an optional list of configurations
 * and a mutable row index that defaults to -1.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.WhyBuyComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration

data class WhyBuyButtonModel(
    var rowIndex: Int = -1,
    val identifier: String? = null,
    val configuration: List<Configuration>? = null,
) : WhyBuyComponentType() {
    /**
     * Adds nothing to analytics: returns an empty string and ignores the builder.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder) = ""
}
