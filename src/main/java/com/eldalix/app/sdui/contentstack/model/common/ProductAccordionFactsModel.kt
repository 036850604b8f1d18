/*
 * Holds the fact and nutrition data for one product accordion row. It is a mutable data class
 * under ProductAccordionFactsType, so its fields can be filled in after it is built.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.FactData
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.NewNutritionInfo
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.NutrientDetails

/**
 * rowIndex stays at -1 until it is assigned. nutritionInfo and nutrientDetails default to empty
 * lists, while factData, identifier and configuration default to null, so readers must handle both
 * empty and null.
 */
data class ProductAccordionFactsModel(var rowIndex: Int = -1,
                                      var nutritionInfo: List<NewNutritionInfo>? = emptyList(),
                                      var factData: List<FactData>? = null,
                                      var nutrientDetails: List<NutrientDetails>? = emptyList(),
                                      var identifier: String? = null,
                                      var configuration: List<Map<String, String>>? = null) : ProductAccordionFactsType() {
    /**
     * Returns an empty string whatever the builder holds.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
