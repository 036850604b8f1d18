package com.eldalix.app.warehouse.warehouseioh.ui

/**
 * Shows progress and clears the previous nearby results.
 */
internal fun SearchInventoryViewModel.beginNearbySearch() {
    _showProgress.value = true
    // finishNearbySearch does not reset this list on empty data, so clearing here stops stale
    // results showing.
    _nearByItems.value = listOf()
}
