/*
 * Reports an item click to analytics: with the CHD flag on it sends the SKU, rank, image, stock
 * status and flag, otherwise a plain event without details.
 */
package com.eldalix.app.warehouse.warehouseioh.ui

private fun SearchInventoryViewModel.sendWarehouseIOHItemEventClick(isChdFlagEnabled: Boolean,
                                                                    productSKU: String, displayRank: String, productImg: String,
                                                                    stockStatus: String) {
    if (isChdFlagEnabled) {
        analytics.reportWarehouseIOHItemEventClickCHD(productSKU,
            displayRank, productImg, stockStatus, isChdFlagEnabled)
    } else {
        analytics.reportWarehouseIOHItemEventClick()
    }
}
