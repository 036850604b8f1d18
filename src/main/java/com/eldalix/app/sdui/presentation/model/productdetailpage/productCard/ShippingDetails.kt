/*
 * Carries the shipping display data for a product card: the fulfillment type, text statements,
 * delivery messages and optional image and info icon details.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.DeliveryMessage

/**
 * Every field is immutable, nullable and defaults to null, so a caller can supply any subset of
 * them.
 */
data class ShippingDetails(
    val shippingType: FulfillmentType? = null,
    val shippingDeliveryStatement: String? = null,
    val shippingMessage: String? = null,
    val shippingInfo: String? = null,
    val digitalDeliveryMessage: List<DeliveryMessage>? = null,
    val sameDayDeliveryImage: Int? = null,
    val infoIcon: InfoIconDetails? = null,
)
