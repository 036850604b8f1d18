/*
 * Holds a list of ManualsAndGuides entries plus row settings for an accordion component; all
 * fields are mutable and default to null, or -1 for rowIndex.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductManualGuideAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ManualsAndGuides

data class ProductManualGuideModel(
    var rowIndex: Int = -1,
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null,
    var ManualAndGuides: List<ManualsAndGuides>? = null,

) :
    ProductManualGuideAccordionComponentType() {

    /**
     * Ignores the builder and always returns an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
