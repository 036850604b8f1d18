/*
 * Holds the data for a product accordion row as a ProductAccordionComponentType: ProductAccordion
 * entries plus a product id, review eligibility, a rating and a review count.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductAccordion

/**
 * Every property is a var with a default, so an instance can be created empty and filled in later;
 * rowIndex is -1 until one is set.
 */
data class ProductAccordionModel(
    var rowIndex: Int = -1,
    var productAccordions: List<ProductAccordion>? = null,
    var isEligibleForReviews: Boolean? = null,
    var productId: String? = null,
    var ratings: Double? = null,
    var reviews: Long? = null,
) : ProductAccordionComponentType() {
    /**
     * The builder is never read, and the result is always an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
