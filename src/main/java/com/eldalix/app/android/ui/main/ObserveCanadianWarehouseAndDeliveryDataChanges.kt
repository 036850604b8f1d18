package com.eldalix.app.android.ui.main

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Observes the delivery postal code and the warehouse name and syncs the warehouse/delivery
 * cookies with the WebView when either differs from the stored Canadian values.
 */
internal suspend fun BaseWebViewFragment.observeCanadianWarehouseAndDeliveryDataChanges() {
    // Nothing is emitted until both flows produce a non-blank value; then each debounced change
    // pairs with the other's latest value, and a repeated pair is dropped.
    combine(
        mainViewModel.deliveryZipCode
            .debounce(300L)
            .filter { it.isNotBlank() },
        mainViewModel.warehouseNameFlow
            .debounce(300L)
            .filter { it.isNotBlank() }
            .distinctUntilChanged()
    ) { zip, warehouse -> zip to warehouse }
        .distinctUntilChanged()
        .collectLatest { (zip, warehouse) ->
            val lastPostalCode = dataStorePrefManager.getLastUpdatedDeliveryPostalCode()
            val homeWarehouse = dataStorePrefManager.getCanadaDefaultHomeWarehouse()

            // An invalid postal code is compared as the default one
            val normalizedZip = if (isValidCanadianPostalCode(zip)) zip else "M4V 2H7"
            val zipUnchanged = normalizedZip == lastPostalCode
            val warehouseUnchanged = warehouse == homeWarehouse

            // Either value differing triggers a sync; collectLatest cancels this check when a
            // newer pair arrives.
            if (!zipUnchanged || !warehouseUnchanged) {
                syncWarehouseAndDeliveryCookiesWithWebView()
            }
        }
}
