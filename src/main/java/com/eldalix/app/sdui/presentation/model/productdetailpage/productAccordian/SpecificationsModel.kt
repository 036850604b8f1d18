/*
 * Holds the mutable state for a product specification accordion component, and its analytics
 * string is always empty.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductSpecificationAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Specification

/**
 * Every property is a var with a default, so an instance can start empty and be filled in later;
 * rowIndex stays -1 until assigned.
 */
data class SpecificationsModel(
    var rowIndex: Int = -1,
    var specifications: List<Specification>? = null,
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null,
    var productID: String? = null,
) : ProductSpecificationAccordionComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
