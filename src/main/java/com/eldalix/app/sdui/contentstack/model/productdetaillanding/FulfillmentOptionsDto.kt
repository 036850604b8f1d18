/*
 * Maps the fulfillment section of a product detail JSON payload to a kotlinx-serializable data
 * class.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys decode without error; some property names differ
 * from their JSON keys, such as sameDayDelivery becoming sameDayDeliveryEligible.
 */
@Serializable
data class FulfillmentOptionsDto(
    @SerialName("sameDayDelivery") val sameDayDeliveryEligible: SameDayDeliveryDto? = null,
    @SerialName("shippingAndDelivery") val shippingAndDelivery: ShippingAndDeliveryDto? = null,
    @SerialName("warehousePurchaseOption") val wareHousePurchaseOption: WareHousePurchaseOptionDto? = null,
    @SerialName("buyInWarehouse") val buyInWareHouse: BuyInWareHouseDto? = null,
    @SerialName("eddProduct") val eddProduct: Boolean? = null,
)
