/*
 * Picks a default stock status: only "Warehouse Only" products use the warehouse stock status, and
 * every other case falls back to UNAVAILABLE.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

internal fun ProductFulfilmentComponentModel.getDefaultStockStatus(): PdpStockStatus =
    when (this.productType) {
        "Warehouse Only" -> this.buyInWareHouse?.stockStatus ?: PdpStockStatus.UNAVAILABLE
        else -> PdpStockStatus.UNAVAILABLE
    }
