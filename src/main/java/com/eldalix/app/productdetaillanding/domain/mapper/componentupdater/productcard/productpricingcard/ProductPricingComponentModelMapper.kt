/*
 * Fills a product pricing card model from an item detail in one of two ways:
 * mapToProductPricingComponentModel changes the receiver in place, and
 * updateProductPricingComponentModel returns copies. Both read the online and warehouse price data
 * of the selected child. Both then pick a card type with getPricingCardTypeForDefaultFulfillment,
 * and from that type derive the final display price and the price label.
 * updateFinalDisplayPriceModel reads the display price fields already stored on the model, so
 * those fields must be set before it runs. Hiding decisions all go through
 * shouldHidePricingCardOnFulfillmentClick, which never hides anything outside in-warehouse mode.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productpricingcard

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.DisplayPriceModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PricingCardType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail

/**
 * Returns nothing and overwrites the receiver's fields. With a null itemDetail, every field it
 * assigns becomes null except two: onlineDisplayPrice becomes a model with all-null values, and
 * the card type falls back to ONLINE.
 */
fun ProductPricingCardModel.mapToProductPricingComponentModel(
    itemDetail: ItemDetail?,
    inWarehouseShopping: Boolean,
) {
    val onlineDisplayData =
        itemDetail?.selectedChildDetails?.onlinePrice?.priceData?.displayPrice
    val warehouseDisplayData =
        itemDetail?.selectedChildDetails?.warehousePrice?.priceData?.displayPrice

    val pricingCardTypeToShow =
        itemDetail?.getPricingCardTypeForDefaultFulfillment(
            inWarehouseShopping
        ) ?: PricingCardType.ONLINE

    // A status that is not exactly an enum constant name, like a missing one, gives null.
    val defaultFulfillmentStockStatus =
        itemDetail?.selectedChildDetails
            ?.fulfillmentOptions
            ?.buyInWareHouse
            ?.status
            ?.let { status -> PdpStockStatus.entries.firstOrNull { it.name == status } }

    // The assignments run top to bottom, so the derived fields at the end see the display prices
    // set earlier in this block.
    apply {
        marketingStatement =
            itemDetail?.productInformation?.getOrNull(0)
                ?.marketingStatement
                ?.replace("\n\n", "\n")

        promotionalStatement =
            itemDetail?.productInformation?.getOrNull(0)
                ?.promotionalStatement
                ?.replace("\n\n", "\n")

        discountsForOnlinePrice =
            itemDetail?.selectedChildDetails?.onlinePrice?.discounts

        discountsForWarehousePrice =
            itemDetail?.selectedChildDetails?.warehousePrice?.discounts

        temporaryPriceReductionsForOnlinePrice =
            itemDetail?.selectedChildDetails?.onlinePrice
                ?.temporaryPriceReductions

        temporaryPriceReductionsForWarehousePrice =
            itemDetail?.selectedChildDetails?.warehousePrice
                ?.temporaryPriceReductions

        // Built even when no online price data exists, so onlineDisplayPrice is never null after
        // this call and serves as the fallback for updateFinalDisplayPriceModel.
        onlineDisplayPrice =
            DisplayPriceModel(
                onlinePrice = onlineDisplayData?.onlinePrice,
                aggregatedDiscountAmt = onlineDisplayData?.aggregatedDiscountAmt,
                deliveredPrice = onlineDisplayData?.deliveredPrice,
                currency = onlineDisplayData?.currency
            )
        // Outside in-warehouse mode, warehouseDisplayPrice keeps whatever value the model already
        // held. Unlike the copy-based variant, this one keeps a warehouse price whose
        // deliveredPrice is null.
        if (inWarehouseShopping) {
            warehouseDisplayPrice =
                warehouseDisplayData?.let {
                    DisplayPriceModel(
                        onlinePrice = it.onlinePrice,
                        aggregatedDiscountAmt = it.aggregatedDiscountAmt,
                        deliveredPrice = it.deliveredPrice,
                        currency = it.currency
                    )
                }
        }
        // Prefers the online price quantity and falls back to the child's own quantity. The
        // copy-based variant uses only the child quantity.
        perUnitValue =
            itemDetail?.selectedChildDetails?.let {
                it.onlinePrice?.quantity
                    ?: it.quantity
            }

        perUnitValueForInWarehouse = itemDetail?.selectedChildDetails?.warehousePrice?.quantity

        uom = itemDetail?.selectedChildDetails?.uom
        isMemberOnly =
            itemDetail?.selectedChildDetails?.isMemberOnlyItem
        deliveryType =
            itemDetail?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.type

        // Stores the whole buy-in-warehouse option object, as read from the item, rather than a
        // flag derived from it.
        buyInWareHouseEnabled =
            itemDetail?.selectedChildDetails
                ?.fulfillmentOptions
                ?.buyInWareHouse

        productType = itemDetail?.productType

        // Example: for WAREHOUSE with a warehouse deliveredPrice of null, this yields
        // onlineDisplayPrice instead.
        finalDisplayPriceModel =
            updateFinalDisplayPriceModel(
                pricingCardTypeToShow,
                inWarehouseShopping
            )

        priceLabel =
            getPriceLabel(pricingCardTypeToShow)

        // True only when the card type is WAREHOUSE, the mode is in-warehouse, productType is
        // exactly "Warehouse Only" and the status reports not sold in warehouse. Every other
        // combination gives false.
        shouldHidePricingCard =
            shouldHidePricingCardOnInitialLoad(
                pricingCardTypeToShow,
                inWarehouseShopping,
                defaultFulfillmentStockStatus
            )
    }
}

/**
 * Only ONLINE or WAREHOUSE can come out of this method, never SAME_DAY_DELIVERY. Example: in
 * in-warehouse mode, a product that is not "Warehouse Only" but has shipping and delivery gets
 * ONLINE; the same product without shipping and delivery gets WAREHOUSE.
 */
fun ItemDetail.getPricingCardTypeForDefaultFulfillment(
    inWarehouseOnlyShopping: Boolean
): PricingCardType {
    // As above, an unknown status string gives null. Outside in-warehouse mode both branches
    // below return ONLINE, so the status does not change the result.
    val stockStatusInWarehouse =
        selectedChildDetails
            ?.fulfillmentOptions
            ?.buyInWareHouse
            ?.status
            ?.let { status -> PdpStockStatus.entries.firstOrNull { it.name == status } }

    /**
     * If PDP is opened in In Warehouse Mode, Warehouse Only products and products without
     * shipping and delivery use [PricingCardType.WAREHOUSE]
     */
    if (inWarehouseOnlyShopping) {
        // Exact, case-sensitive string match; any other spelling falls through to the shipping
        // check.
        return if (productType == "Warehouse Only") {
            PricingCardType.WAREHOUSE
        } else if (
            selectedChildDetails
                ?.fulfillmentOptions
                ?.shippingAndDelivery != null
        ) {
            PricingCardType.ONLINE
        } else {
            PricingCardType.WAREHOUSE
        }
    }

    return if (stockStatusInWarehouse?.isNotSoldInWarehouse() == true) {
        PricingCardType.ONLINE
    } else {
        PricingCardType.ONLINE
    }
}

fun getPriceLabel(
    pricingCardType: PricingCardType
): Int {
    // A when expression over an enum with no else must be exhaustive, so adding a PricingCardType
    // constant requires a branch here. Same-day delivery reuses the online label.
    return when (pricingCardType) {
        PricingCardType.WAREHOUSE -> R.string.warehouse_price
        PricingCardType.SAME_DAY_DELIVERY -> R.string.online_price
        PricingCardType.ONLINE -> R.string.online_price
    }
}

/**
 * Maps a chosen fulfillment option to a card type. A null type and any type not listed give
 * ONLINE.
 */
fun getPricingCardType(
    type: FulfillmentType?
): PricingCardType {
    return when (type) {
        FulfillmentType.BUY_IN_WAREHOUSE -> PricingCardType.WAREHOUSE
        FulfillmentType.SAME_DAY_DELIVERY -> PricingCardType.SAME_DAY_DELIVERY
        else -> PricingCardType.ONLINE
    }
}

/**
 * Returns a copy of [ProductPricingCardModel] updated with the pricing data of [itemDetail]
 */
fun ProductPricingCardModel.updateProductPricingComponentModel(
    itemDetail: ItemDetail?,
    inWarehouseOnlyShopping: Boolean = false,
): ProductPricingCardModel {
    // Leaves the receiver unchanged and builds the result with copy. Fields it does not pass keep
    // the receiver's values: the marketing and promotional statements, perUnitValueForInWarehouse
    // and shouldHidePricingCard.
    val onlineDisplayData =
        itemDetail?.selectedChildDetails?.onlinePrice?.priceData?.displayPrice
    val warehouseDisplayData =
        itemDetail?.selectedChildDetails?.warehousePrice?.priceData?.displayPrice

    val pricingCardTypeToShow =
        itemDetail?.getPricingCardTypeForDefaultFulfillment(inWarehouseOnlyShopping)
            ?: PricingCardType.ONLINE
    val productPricingCardModelUpdate =
        copy(
            perUnitValue =
                itemDetail?.selectedChildDetails?.quantity,
            discountsForOnlinePrice =
                itemDetail?.selectedChildDetails?.onlinePrice?.discounts,
            discountsForWarehousePrice =
                itemDetail?.selectedChildDetails?.warehousePrice?.discounts,
            temporaryPriceReductionsForOnlinePrice =
                itemDetail?.selectedChildDetails?.onlinePrice
                    ?.temporaryPriceReductions,
            temporaryPriceReductionsForWarehousePrice =
                itemDetail?.selectedChildDetails?.warehousePrice?.temporaryPriceReductions,
            uom = itemDetail?.selectedChildDetails?.uom,
            buyInWareHouseEnabled =
                itemDetail?.selectedChildDetails
                    ?.fulfillmentOptions?.buyInWareHouse,
            onlineDisplayPrice =
                DisplayPriceModel(
                    onlinePrice = onlineDisplayData?.onlinePrice,
                    aggregatedDiscountAmt = onlineDisplayData?.aggregatedDiscountAmt,
                    deliveredPrice = onlineDisplayData?.deliveredPrice,
                    currency = onlineDisplayData?.currency
                ),
            warehouseDisplayPrice =
                warehouseDisplayData?.takeIf {
                    // Warehouse data whose deliveredPrice is null is dropped here, which leaves
                    // warehouseDisplayPrice null. A WAREHOUSE card then shows online prices. This
                    // filter applies in every mode, not only in-warehouse mode.
                    it.deliveredPrice != null
                }?.let {
                    DisplayPriceModel(
                        onlinePrice = it.onlinePrice,
                        aggregatedDiscountAmt = it.aggregatedDiscountAmt,
                        deliveredPrice = it.deliveredPrice,
                        currency = it.currency
                    )
                },
            isMemberOnly =
                itemDetail?.selectedChildDetails?.isMemberOnlyItem,
            deliveryType =
                itemDetail?.selectedChildDetails
                    ?.fulfillmentOptions?.shippingAndDelivery?.type,
            productType = itemDetail?.productType
        )

    // A second copy is needed because updateFinalDisplayPriceModel reads the display prices from
    // the model it is called on. Calling it on the receiver would pick its previous prices, not
    // the ones just copied in.
    return productPricingCardModelUpdate.copy(
        finalDisplayPriceModel =
            productPricingCardModelUpdate.updateFinalDisplayPriceModel(
                pricingCardTypeToShow,
                inWarehouseOnlyShopping
            ),
        priceLabel =
            getPriceLabel(pricingCardTypeToShow)
    )
}

/**
 * Picks the display price of [ProductPricingCardModel] to show for [pricingCardType]
 */
fun ProductPricingCardModel.updateFinalDisplayPriceModel(
    pricingCardType: PricingCardType,
    inWarehouseShopping: Boolean,
): DisplayPriceModel? =
    when (pricingCardType) {
        // Falls back to onlineDisplayPrice both when no warehouse price exists and when its
        // deliveredPrice is null, so a result is produced whenever the online price is set.
        PricingCardType.WAREHOUSE -> {
            /**
             * If the warehouse price model's delivered price value is sent as null, we show online prices instead
             */
            warehouseDisplayPrice?.run {
                // Inside run, this is the warehouse price model. The labelled this on the fallback
                // reaches the card model's online price.
                if (deliveredPrice != null) {
                    this
                } else {
                    this@updateFinalDisplayPriceModel.onlineDisplayPrice
                }
            } ?: onlineDisplayPrice
        }
        // getPricingCardTypeForDefaultFulfillment never returns this type, so it reaches here only
        // from callers that pass getPricingCardType results.
        PricingCardType.SAME_DAY_DELIVERY -> {
            /**
             * No price is shown for same day delivery in In Warehouse shopping mode
             */
            if (inWarehouseShopping) {
                null
            } else {
                onlineDisplayPrice
            }
        }
        PricingCardType.ONLINE -> {
            onlineDisplayPrice
        }
    }

/**
 * Determines whether the PDP pricing card should be hidden when the PDP screen is initially loaded.
 * Only the warehouse pricing card is treated as a selected fulfillment option.
 */
fun ProductPricingCardModel.shouldHidePricingCardOnInitialLoad(
    pricingCardType: PricingCardType,
    inWarehouseShopping: Boolean,
    stockStatusInWarehouse: PdpStockStatus?
): Boolean {
    // Any type other than WAREHOUSE maps to a null fulfillment type, for which the click check
    // returns false. An ONLINE card is therefore never hidden on initial load.
    return shouldHidePricingCardOnFulfillmentClick(
        if (pricingCardType == PricingCardType.WAREHOUSE) FulfillmentType.BUY_IN_WAREHOUSE else null,
        inWarehouseShopping,
        stockStatusInWarehouse
    )
}

/**
 * Determines whether the PDP pricing card should be hidden for the selected fulfillment option.
 */
fun ProductPricingCardModel.shouldHidePricingCardOnFulfillmentClick(
    type: FulfillmentType?,
    inWarehouseShopping: Boolean,
    stockStatusInWarehouse: PdpStockStatus?
): Boolean {
    /**
     * Hide the card only when opened in In Warehouse shopping mode
     */
    if (!inWarehouseShopping) {
        return false
    }

    // Example: in in-warehouse mode, a "Warehouse Only" product whose status reports not sold in
    // warehouse is hidden. If the status is null or unknown, the safe call yields null, the
    // comparison with true fails, and the card stays visible.
    if (type == FulfillmentType.BUY_IN_WAREHOUSE) {
        /**
         * Hide when product is in warehouse only mode
         * and is not sold in warehouse
         */
        if (productType == "Warehouse Only" && stockStatusInWarehouse?.isNotSoldInWarehouse() == true) {
            return true
        } else {
            return false
        }
    }

    // In in-warehouse mode a same-day card is always hidden, which matches
    // updateFinalDisplayPriceModel returning no price for it.
    if (type == FulfillmentType.SAME_DAY_DELIVERY) {
        return true
    }

    // A null type or any other fulfillment type leaves the card visible.
    return false
}
