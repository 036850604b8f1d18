/*
 * Keeps one product's heart icon in step with the save-to-list favourites. It collects the
 * favourite products flow with collectLatest and hands each emitted map to a
 * HeartIconStateCollector built for this product's keys and model; the scope argument goes unused.
 */
package com.eldalix.app.android.nativesearch

import com.eldalix.app.sdui.presentation.model.SaveToListProductModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Implements the suspend function type `suspend (CoroutineScope) -> Unit`
 * so it can be run as a coroutine.
 */
internal class FavoriteProductsObserver(
    private val helper: NativeSearchHelper,
    private val uiProductKey: String,
    private val apiProductId: String,
    private val item: SaveToListProductModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        helper.saveToListViewModel.favoriteProducts.collectLatest(
            HeartIconStateCollector(
                uiProductKey = uiProductKey,
                apiProductId = apiProductId,
                helper = helper,
                item = item
            )
        )
    }
}
