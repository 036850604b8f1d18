/*
 * Bundles fulfillment options, stock status, the fulfilment component model and two callbacks into
 * one OnUiClickEvent.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductFulfilmentComponentModel

/**
 * stockStatus defaults to UNAVAILABLE but still accepts an explicit null; both callbacks default
 * to no-ops, so a receiver can invoke them unconditionally, while the component model and
 * isInitialLoad must always be given.
 */
class OnProductFulfillmentOptionClickEvent(
    val fulfillmentOptions: FulfillmentOptions?,
    val stockStatus: PdpStockStatus? = PdpStockStatus.UNAVAILABLE,
    val onDeliveryZipCodeClick: (fulfillmentOptions: FulfillmentOptions) -> Unit = {},
    val onWarehouseClick: () -> Unit = {},
    val productFulfilmentComponentModel: ProductFulfilmentComponentModel,
    val isInitialLoad: Boolean
) : OnUiClickEvent
