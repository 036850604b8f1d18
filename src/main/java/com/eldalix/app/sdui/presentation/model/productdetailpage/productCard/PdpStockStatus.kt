package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import androidx.annotation.ColorRes
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPStringsUtil

/**
 * Stock states of a product page's fulfillment options. The names match the status strings the
 * product service sends, so valueOf maps them directly; API_FAILURE and API_FAILURE_WIO mark a
 * failed stock call (online and warehouse).
 */
enum class PdpStockStatus {
    INSTOCK,
    LOWSTOCK,
    NOSTOCK,
    OUTOFSTOCK,
    BACKORDERED,
    PRESELL,
    NOTSOLD,
    NOT_SOLD_IN_WAREHOUSE,
    NOT_SOLD_ONLINE,
    SHIPRESTRICTED,
    UNAVAILABLE,
    API_FAILURE,
    API_FAILURE_WIO;

    fun isOutOfStock(): Boolean =
        this == OUTOFSTOCK || this == NOSTOCK || this == UNAVAILABLE

    fun isInStock(): Boolean = this == INSTOCK || this == LOWSTOCK

    @get:JvmName("outOfStock")
    val isOutOfStock: Boolean
        get() = isOutOfStock()

    @get:JvmName("inStock")
    val isInStock: Boolean
        get() = isInStock()

    /** True when the product cannot be delivered the same day. */
    fun sameDayDeliveryStockStatus(): Boolean =
        isOutOfStock() || this == NOTSOLD || this == NOT_SOLD_ONLINE

    /** True when the product cannot be bought in the warehouse. */
    fun buyInWarehouseStockStatus(): Boolean = isOutOfStock() || this == API_FAILURE_WIO

    fun isNotSoldInWarehouse(): Boolean = this == NOT_SOLD_IN_WAREHOUSE || this == NOTSOLD

    /** True when the warehouse holds the product, so the buy-in-warehouse line applies. */
    fun shouldShowWarehouseText(): Boolean = isInStock()

    fun showBuyInWarehouseText(
        details: WarehouseAndDeliveryZipcodeDetails,
        model: ProductFulfilmentComponentModel
    ): String = PDPStringsUtil.getInstance().getDisplayLabel(true)

    /** The pickup label of an in-stock status; null for the others. */
    fun stockStatusForPickUp(): String? =
        if (isInStock()) PDPStringsUtil.getInstance().getPDPStockStatus(this) else null

    fun isOutOfStockForFulfillment(
        stockStatus: PdpStockStatus,
        type: FulfillmentType?,
        isWapoPdpEnabled: Boolean?
    ): Boolean = when (type) {
        FulfillmentType.MDO -> false
        FulfillmentType.STW -> !stockStatus.isInStock()
        FulfillmentType.SAME_DAY_DELIVERY -> stockStatus.sameDayDeliveryStockStatus()
        FulfillmentType.BUY_IN_WAREHOUSE ->
            stockStatus.buyInWarehouseStockStatus() || stockStatus.isNotSoldInWarehouse()
        FulfillmentType.BOPIW ->
            if (isWapoPdpEnabled == true) !stockStatus.isInStock() else stockStatus.isOutOfStock()
        else -> stockStatus.isOutOfStock()
    }

    val defaultLabel: String
        get() = when (this) {
            NOSTOCK -> PDPStringsUtil.getInstance().getPDPStockStatus(OUTOFSTOCK)
            SHIPRESTRICTED, API_FAILURE, API_FAILURE_WIO, NOT_SOLD_ONLINE ->
                PDPStringsUtil.getInstance().getPDPStockStatus(UNAVAILABLE)
            else -> PDPStringsUtil.getInstance().getPDPStockStatus(this)
        }

    /**
     * The status text that delivery options carry (and are compared with): PDPStringsUtil's text of
     * the status, as the fulfillment mappers write it (an out-of-stock option's deliveryStatus is
     * getPDPStockStatus(OUTOFSTOCK)); "Not Sold Online" has no such text.
     */
    val displayLabel: String
        get() = when (this) {
            NOSTOCK, SHIPRESTRICTED -> PDPStringsUtil.getInstance().getPDPStockStatus(OUTOFSTOCK)
            NOTSOLD, NOT_SOLD_ONLINE -> "Not Sold Online"
            API_FAILURE, API_FAILURE_WIO -> PDPStringsUtil.getInstance().getPDPStockStatus(UNAVAILABLE)
            else -> PDPStringsUtil.getInstance().getPDPStockStatus(this)
        }

    @get:ColorRes
    val color: Int
        get() = when (this) {
            INSTOCK -> R.color.pdp_stock_in_stock
            LOWSTOCK, BACKORDERED, PRESELL -> R.color.pdp_stock_low_stock
            OUTOFSTOCK, NOSTOCK -> R.color.pdp_stock_out_of_stock
            else -> R.color.pdp_stock_unavailable
        }
}
