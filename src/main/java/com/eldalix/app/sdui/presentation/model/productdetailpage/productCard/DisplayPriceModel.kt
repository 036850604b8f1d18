/*
 * Mutable price values for one product-card row; rowIndex starts at -1, while the prices and
 * currency start at null.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

data class DisplayPriceModel(
    var rowIndex: Int = -1,
    var onlinePrice: Double? = null,
    var aggregatedDiscountAmt: Double? = null,
    var deliveredPrice: Double? = null,
    var currency: String? = null
)
