/*
 * OnUiClickEvent for a cart update: parent and item part numbers, a quantity, three flags
 * defaulting to false, and a WarehousePurchaseOptionState defaulting to a new instance per event.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehousePurchaseOptionState

class OnUpdateCartEvent(
    val parentPartNumber: String,
    val itemPartNumber: String,
    val quantity: Int,
    val increaseQuantity: Boolean = false,
    val isQuantityTyped: Boolean = false,
    val isProductCardEvent: Boolean = false,
    val warehousePurchaseOptionState: WarehousePurchaseOptionState = WarehousePurchaseOptionState()
) : OnUiClickEvent
