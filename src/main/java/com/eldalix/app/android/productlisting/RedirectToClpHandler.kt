/*
 * Passes a redirect-to-CLP state to the helper, using its url as the page id along with its
 * filters.
 */
package com.eldalix.app.android.productlisting

import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel

internal class RedirectToClpHandler(
    private val helper: ProductListingHelper,
    private val uiState: ProductListingViewModel.UiState
) {
    suspend fun run() {
        // uiState must be a RedirectToCLP, because any other state makes this cast throw
        // ClassCastException.
        val data = uiState as ProductListingViewModel.UiState.RedirectToCLP
        helper.redirectToClp(pageId = data.url, filtersMap = data.filtersMap)
    }
}
