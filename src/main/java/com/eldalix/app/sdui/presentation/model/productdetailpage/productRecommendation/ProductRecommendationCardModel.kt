/*
 * Holds the display state of one product recommendation card as a mutable data class, so it can be
 * filled field by field after construction and copied or compared by value. As a
 * ProductRecommendationComponentType it can sit among other recommendation components, and its
 * analytics hook ignores the builder it is given.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productRecommendation

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductRecommendationComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Discounts
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.NavCategory
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductInformation
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.DisplayPriceModel

/**
 * Every property has a default, so no-argument construction works: itemCount starts at 1,
 * isFromRecommendedProduct at true, both variant strings empty rather than null, and every other
 * Boolean false. All properties are var and take part in equals and hashCode, so changing one
 * changes the hash of an instance already held in a hash-based collection.
 */
data class ProductRecommendationCardModel constructor(
    var brandName: String? = null,
    var brandUrl: String? = null,
    var title: String? = null,
    var itemNumber: String? = null,
    var ratings: Double? = null,
    var reviews: Long? = null,
    var productID: String? = null,
    var addToListButton: Boolean = false,
    var isEligibleForReviews: Boolean = false,
    var attribute: String? = null,
    var imageName: String? = null,
    var isfsaChdItem: Boolean = false,
    var productType: String? = null,
    var navCategory: NavCategory? = null,
    var hasSingleSku: Boolean = false,
    var marketingStatement: String? = null,
    var details: List<ProductInformation>? = null,
    var displayPrice: DisplayPriceModel? = null,
    var deliveryType: String? = null,
    var message: String? = null,
    var deliveryDate: String? = null,
    var isAddedToCart: Boolean = false,
    var itemCount: Int = 1,
    var discounts: List<Discounts>? = null,
    var isFromRecommendedProduct: Boolean = true,
    var parentVariant: String = "",
    var childVariant: String = "",
    var singleFulfillmentOption: Boolean = false
) : ProductRecommendationComponentType() {
    /**
     * Returns an empty string without reading analyticsBuilder, so this card adds no analytics
     * text of its own.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
