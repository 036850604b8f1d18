/*
 * Mutable model of a product card's fulfilment state, holding per-channel warehouse and delivery
 * detail groups, a list of fulfilment options, and flags for pickup, sale and membership.
 * stockStatus picks which detail group answers for a given option, based on the option's type.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import androidx.compose.runtime.internal.StabilityInferred

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductFulfilmentComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.SameDayDeliveryDto

/**
 * rowIndex defaults to -1 until a position is assigned.
 */
@StabilityInferred(parameters = 0)
data class ProductFulfilmentComponentModel(
    var rowIndex: Int = -1,
    var identifier: String? = null,
    var itemId: String? = null,
    var isEnableProductFulfilment: Boolean = false,
    var isPickUpAvailable: Boolean = false,
    var isAvailableForSale: Boolean = false,
    var warehouseDetails: WarehouseAndDeliveryZipcodeDetails = WarehouseAndDeliveryZipcodeDetails(),
    var deliveryDetails: WarehouseAndDeliveryZipcodeDetails = WarehouseAndDeliveryZipcodeDetails(),
    var shippingAndDelivery: WarehouseAndDeliveryZipcodeDetails = WarehouseAndDeliveryZipcodeDetails(),
    var fulfillmentOptionsList: List<FulfillmentOptions>? = null,
    var deliveryStatement: String? = null,
    var eddProduct: Boolean = false,
    var productType: String? = null,
    var hasSingleSku: Boolean = false,
    var buyInWareHouse: WarehouseAndDeliveryZipcodeDetails? = null,
    var wareHousePurchaseOption: WarehouseAndDeliveryZipcodeDetails = WarehouseAndDeliveryZipcodeDetails(),
    var sameDayDelivery: SameDayDeliveryDto = SameDayDeliveryDto(),
    var isMemberOnly: Boolean? = false,
) : ProductFulfilmentComponentType() {
    /**
     * Returns an empty string, so this component adds no text to analytics output.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }

    /**
     * The when has no else branch, so a new type value must get its own branch here before this
     * compiles.
     */
    fun stockStatus(fulfillmentOptions: FulfillmentOptions): PdpStockStatus? =
        when (fulfillmentOptions.type) {
            FulfillmentType.BOPIW, FulfillmentType.MDO, FulfillmentType.STW ->
                wareHousePurchaseOption.stockStatus

            FulfillmentType.SHIPPING, FulfillmentType.TWODAYDELIVERY, FulfillmentType.DIGITAL, FulfillmentType.SAME_DAY_DELIVERY ->
                shippingAndDelivery.stockStatus

            // Yields null when buyInWareHouse was never set.
            FulfillmentType.BUY_IN_WAREHOUSE ->
                buyInWareHouse?.stockStatus

            // DELIVERY reads shippingAndDelivery, not deliveryDetails.
            FulfillmentType.DELIVERY ->
                shippingAndDelivery.stockStatus

            // An option without a type yields a null status.
            null -> null
        }
}
