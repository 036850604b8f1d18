/*
 * Turns one emitted map of favorite flags into the heart icon state for a single product.
 */
package com.eldalix.app.android.productlisting

import com.eldalix.app.sdui.presentation.model.SaveToListProductModel

internal class FavoriteProductsMapCollector(
    private val uiProductKey: String,
    private val apiProductId: String,
    private val helper: ProductListingHelper,
    private val item: SaveToListProductModel
) {
    suspend operator fun invoke(it: Map<String, Boolean?>) {
        // uiProductKey is checked first, then apiProductId, and a missing key or null value falls
        // through, so {uiKey: null, apiId: true} gives true and neither gives false.
        val isFavorite = it[uiProductKey] ?: it[apiProductId] ?: false
        helper.productListingViewModel.setHeartIconState(saveToListProductModel = item, isLike = isFavorite)
    }
}
