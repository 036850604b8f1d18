/*
 * Carries warehouse and delivery zip code details, with an optional itemId that defaults to null.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehouseAndDeliveryZipcodeDetails

class OnProductFulfillmentWarehouseClickEvent(
    val warehouseDetails: WarehouseAndDeliveryZipcodeDetails,
    val itemId: String? = null,
) : OnUiClickEvent
