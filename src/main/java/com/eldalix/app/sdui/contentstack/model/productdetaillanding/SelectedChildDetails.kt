/*
 * Holds one decoded record of item details for kotlinx.serialization: identity, order quantity
 * limits, pricing, discounts, delivery, fulfillment and vendor data, with no behaviour of its own.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key absent from the input decodes as null
 * instead of failing. The input key "model" fills modelNumber. onlinePrice, warehousePrice and
 * isBigandBulky are var, so they can be reassigned after decoding.
 */
@Serializable
data class SelectedChildDetails(
    val id: String? = null,
    @SerialName("model")
    val modelNumber: String? = null,
    val optionName: String? = null,
    val imageVariantName: String? = null,
    val inventoryAvailable: Boolean? = null,
    val plainPackaging: String? = null,
    val minItemOrderQty: Int? = null,
    val maxItemOrderQty: Int? = null,
    val uom: String? = null,
    val fulfillmentOptions: FulfillmentOptionsDto? = null,
    var onlinePrice: OnlinePrice? = null,
    var warehousePrice: WareHousePrice? = null,
    val priceData: PriceData? = null,
    val discounts: List<Discounts>? = null,
    val temporaryPriceReductions: List<Discounts>? = null,
    val deliveryDetails: DeliveryDetails? = null,
    val deliveryServices: DeliveryServices? = null,
    val eddText: String? = null,
    val eddType: String? = null,
    val quantity: Double? = null,
    val locationControlled: Boolean? = null,
    val siteControlled: Boolean? = null,
    val isMemberOnlyItem: Boolean? = null,
    val isHighValueProduct: Boolean? = null,
    var isBigandBulky: Boolean? = null,
    val thirdPartyVendor: ThirdPartyVendor? = null,
    val thirdPartyVendors: List<ThirdPartyVendor>? = null
)
