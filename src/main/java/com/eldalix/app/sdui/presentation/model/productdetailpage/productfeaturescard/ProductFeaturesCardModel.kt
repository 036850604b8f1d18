/*
 * Carries a product features card's data as a card component: features, configuration entries, an
 * identifier and a description-validity flag.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productfeaturescard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductFeaturesCardComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Features

/**
 * Unless supplied, rowIndex defaults to -1 and the other fields to null.
 */
data class ProductFeaturesCardModel(
    var rowIndex: Int = -1,
    var features: List<Features>? = null,
    var hasValidDescription: Boolean? = null,
    val identifier: String? = null,
    val configuration: List<Configuration>? = null,
) : ProductFeaturesCardComponentType() {
    // region override
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // Always returns an empty string and ignores the builder.
        return ""
    }
    // endregion
}
