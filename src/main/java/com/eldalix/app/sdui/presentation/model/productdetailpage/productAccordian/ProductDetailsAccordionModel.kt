/*
 * Holds the data for a product details accordion row as a ProductDetailsAccordionComponentType. It
 * carries ProductInformation details, nested SdUiComponentType items in eSpotComponents,
 * ThirdPartyVendor entries, product and item ids, and a myHealthMyDataEligible flag.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductDetailsAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductInformation
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ThirdPartyVendor

/**
 * Only myHealthMyDataEligible is non-nullable, and it defaults to false. rowIndex defaults to -1,
 * and every other property starts as null.
 */
data class ProductDetailsAccordionModel(
    var rowIndex: Int = -1,
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null,
    var details: List<ProductInformation>? = null,
    var eSpotComponents: List<SdUiComponentType>? = null,
    var thirdPartyVendors: List<ThirdPartyVendor>? = null,
    var productId: String? = null,
    var itemId: String? = null,
    var myHealthMyDataEligible: Boolean = false,
) : ProductDetailsAccordionComponentType() {
    /**
     * Like the other accordion models, this ignores the builder and always returns an empty
     * string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
