/*
 * Hands a warehouse redirect state's URL to the helper, together with the helper's own
 * warehouse-detail callback.
 */
package com.eldalix.app.android.productlisting

import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel

internal class RedirectToWarehouseHandler(
    private val helper: ProductListingHelper,
    private val uiState: ProductListingViewModel.UiState
) {
    suspend fun run() {
        // uiState must be a RedirectToWarehouse, because any other state makes this cast throw
        // ClassCastException.
        val data = uiState as ProductListingViewModel.UiState.RedirectToWarehouse
        helper.handleRedirectState(
            data.warehouseRedirectUrl,
            redirectToWarehouse = helper.onOpenWarehouseDetail
        )
    }
}
