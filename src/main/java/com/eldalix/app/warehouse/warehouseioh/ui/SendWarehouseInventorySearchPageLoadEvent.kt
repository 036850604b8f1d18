/*
 * Reports the inventory search page load. With the CHD flag on, it sends the product list, the CHD
 * presence, the search text and whether a search happened; otherwise it sends a plain event.
 */
package com.eldalix.app.warehouse.warehouseioh.ui

private fun SearchInventoryViewModel.sendWarehouseInventorySearchPageLoadEvent(
                                                                               isChdFlagEnabled: Boolean,
                                                                               productList: String,
                                                                               hasChd: Boolean,
                                                                               searchText: String
) {
    if (isChdFlagEnabled) {
        this.analytics.reportWarehouseInventorySearchPageLoadEventCHD(
            productList,
            hasChd,
            searchText,
            isChdFlagEnabled,
            isIOHSearchHappened
        )
        // Cleared after reporting, so later page loads are not marked as searches until a new
        // search sets it again.
        isIOHSearchHappened = false
    } else {
        this.analytics.reportWarehouseInventorySearchPageLoadEvent()
    }
}
