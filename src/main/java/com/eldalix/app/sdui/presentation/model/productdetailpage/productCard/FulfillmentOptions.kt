/*
 * Carries one fulfillment option's display and state data. Only the two icons and label must be
 * passed in; every other field has a default, and most are var so callers can update them later.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Address

/**
 * The flags isSelected, isPickUpAvailable and isNetworkFailure all start false.
 */
data class FulfillmentOptions(
    val selectedIcon: Int,
    val unSelectedIcon: Int,
    val label: String?,
    val deliveryMessage: String? = null,
    var targetUrl: String? = null,
    var estimatedDate: String? = null,
    var wareHousePickUpOption: String? = null,
    val deliveryStatus: String? = null,
    var isSelected: Boolean = false,
    val plainPackaging:String? = null,
    var shippingDetails: ShippingDetails? =null,
    var type: FulfillmentType? = null,
    var address: Address? = null,
    var isPickUpAvailable: Boolean = false,
    var isNetworkFailure: Boolean = false
)
