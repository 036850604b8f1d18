/*
 * Holds drug facts for an accordion component; every field is mutable and defaults to null, or -1
 * for rowIndex, until assigned.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductDrugFactsAccordionComponentType

data class ProductDrugFactsModel(
    var rowIndex: Int = -1,
    var newDrugFacts: List<DrugFactsModel>? = null,
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null,
) :
    ProductDrugFactsAccordionComponentType() {

    /**
     * Ignores the builder and always returns an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
