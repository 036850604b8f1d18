/*
 * Groups the values an add-to-cart button needs into one data class: Android resource ids for its
 * label, colour and alert, optional strings for text and URLs, and nullable flags for availability
 * and membership.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import com.eldalix.app.sdui.R

/**
 * buttonLabel and alertText both default to the same string resource id, while their String
 * counterparts default to null. isMemberOnly is the only var, so it alone can change after
 * construction.
 */
data class AddToCartButtonDetails(
    val buttonLabel: Int = R.string.add_to_cart_label,
    val buttonLabelText: String? = null,
    val buttonBgColor: Int = R.color.CostcoBlue,
    val isItemUnAvailable: Boolean = false,
    val sameDayUrl: String? = null,
    val linkOutUrl: String? = null,
    val externalBrandUrl: String? = null,
    val isHighValueProduct: Boolean? = false,
    val warehouseOnly: Boolean? = false,
    var isMemberOnly: Boolean? = false,
    val hasValidMembership: Boolean? = false,
    val isUserSignedIn: Boolean = false,
    val textColor: Int? = null,
    val alertText: Int? = R.string.add_to_cart_label,
    val alertTextLabel: String? = null,
    val deliveryZipCode: String? = null,
    val addToCartErrorButton: AddToCartErrorButton? = null,
    val warehouseStockStatusText: String? = null,
    val warehouseStockStatusRes: Int? = null,
    val fulfillmentType: FulfillmentType? = null,

    )
