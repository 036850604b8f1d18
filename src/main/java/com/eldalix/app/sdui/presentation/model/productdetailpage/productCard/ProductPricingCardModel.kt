package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

/**
 * && binds tighter than ||, so the final clause stands alone. With the warehouse option off, a
 * "Warehouse Only" product counts as empty whatever its prices. Otherwise every field must be
 * absent, with zero per-unit values and delivered prices counting as absent. Warehouse prices are
 * checked only when the option is on.
 */
internal fun ProductPricingCardModel.isEmpty(isWarehouseOptionEnabled: Boolean) =

    finalSellPrice.isNullOrEmpty() &&
            discountPrice.isNullOrEmpty() &&
            wasPrice.isNullOrEmpty() &&
            (perUnitValue == null || perUnitValue == 0.0) &&
            ecoFees.isNullOrEmpty() &&
            deposit.isNullOrEmpty() &&
            limitPerMember == null &&
            marketingStatement.isNullOrBlank() &&
            validityPeriod.isNullOrEmpty() &&
            onlinePrice.isNullOrEmpty() &&
            isMemberOnly != true &&
            deliveryType.isNullOrEmpty() &&
            (onlineDisplayPrice == null || (onlineDisplayPrice?.onlinePrice == null &&
                    onlineDisplayPrice?.aggregatedDiscountAmt == null &&
                    ((onlineDisplayPrice?.deliveredPrice == null) || (onlineDisplayPrice?.deliveredPrice == 0.0)))) &&
            ((!isWarehouseOptionEnabled || (
                    (perUnitValueForInWarehouse == null || perUnitValueForInWarehouse == 0.0) &&
                            warehouseDisplayPrice?.onlinePrice == null &&
                            warehouseDisplayPrice?.aggregatedDiscountAmt == null &&
                            (warehouseDisplayPrice?.deliveredPrice == null || warehouseDisplayPrice?.deliveredPrice == 0.0))
                    ))
            || (!isWarehouseOptionEnabled && productType.equals("Warehouse Only"))
