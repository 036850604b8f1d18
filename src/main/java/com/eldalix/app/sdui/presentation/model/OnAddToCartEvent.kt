/*
 * Add-to-cart click event with parent and item part numbers and a quantity.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehousePurchaseOptionState

/**
 * The flags default to false and the warehouse state to a new default instance, so callers pass
 * only what differs.
 */
class OnAddToCartEvent(
    val parentPartNumber: String,
    val itemPartNumber: String,
    val quantity: Int,
    val isProductCardEvent: Boolean = false,
    val isFromRecommendedProduct: Boolean = false,
    val warehousePurchaseOptionState: WarehousePurchaseOptionState = WarehousePurchaseOptionState()
) : OnUiClickEvent
