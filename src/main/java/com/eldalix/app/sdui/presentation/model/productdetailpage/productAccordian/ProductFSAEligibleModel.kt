/*
 * Holds an FSA eligibility flag and row settings for an accordion component; fields are mutable
 * and default to null, or -1 for rowIndex.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductFSAEligibleAccordionComponentType

data class ProductFSAEligibleModel(
    var rowIndex: Int = -1,
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null,
    var fsaEligible: Boolean? = null,

) :
    ProductFSAEligibleAccordionComponentType() {

    /**
     * Ignores the builder and returns an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
