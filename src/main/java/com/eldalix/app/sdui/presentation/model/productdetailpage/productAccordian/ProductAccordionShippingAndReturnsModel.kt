/*
 * Holds the data for a shipping and returns accordion row as a
 * ShippingAndReturnsAccordionComponentType: an identifier, configuration entries as
 * string-to-string maps, and Association details.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ShippingAndReturnsAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Association

/**
 * rowIndex is -1 unless one is given, and the other properties are null until set.
 */
data class ProductAccordionShippingAndReturnsModel(
    var rowIndex: Int = -1,
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null,
    var details: List<Association>? = null,
) : ShippingAndReturnsAccordionComponentType() {
    /**
     * Returns an empty string for any builder.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
