/*
 * Watches the save-to-list favorites flow and updates one product's heart icon from each map it
 * emits.
 */
package com.eldalix.app.android.productlisting

import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import kotlinx.coroutines.flow.collectLatest

internal class FavoriteProductsObserver(
    private val helper: ProductListingHelper,
    private val uiProductKey: String,
    private val apiProductId: String,
    private val item: SaveToListProductModel
) {
    suspend fun run() {
        // collectLatest cancels an unfinished update when a newer map arrives, and run suspends
        // until the flow ends or its coroutine is cancelled.
        helper.saveToListViewModel.favoriteProducts.collectLatest(
            FavoriteProductsMapCollector(uiProductKey, apiProductId, helper, item)::invoke
        )
    }
}
