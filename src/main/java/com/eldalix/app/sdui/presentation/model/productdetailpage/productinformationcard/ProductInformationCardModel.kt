/*
 * Holds the values behind a product information card, such as brand, title, rating, review count
 * and badges, as a data class that extends ProductInformationCardComponentType.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductInformationCardComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.NavCategory
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel

/**
 * Every property has a default, so callers can name only the fields they have; rowIndex starts at
 * -1 and the others start at null or false. Only identifier and configuration are fixed at
 * construction. Because the other properties are var and data class equality uses them all,
 * changing one changes equals and hashCode, which matters if the model sits in a hash-based
 * collection.
 */
data class ProductInformationCardModel(
    var rowIndex: Int = -1,
    var pillBadgeContainerComponentModel: PillBadgeContainerComponentModel? = null,
    var brandName: String? = null,
    var brandUrl: String? = null,
    var title: String? = null,
    var itemNumber: String? = null,
    var ratings: Double? = null,
    var reviews: Long? = null,
    val identifier: String? = null,
    val configuration: List<Configuration>? = null,
    var productID: String? = null,
    var addToListButton: Boolean = false,
    var isEligibleForReviews: Boolean = false,
    var attribute: String? = null,
    var imageName: String? = null,
    var isfsaChdItem: Boolean = false,
    var productType: String? = null,
    var navCategory: NavCategory? = null,
    var hasSingleSku: Boolean = false

) : ProductInformationCardComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
