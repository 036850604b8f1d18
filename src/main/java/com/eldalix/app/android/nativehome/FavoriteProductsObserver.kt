/*
 * Refreshes one product card's heart icon each time the favorite products flow emits.
 */
package com.eldalix.app.android.nativehome

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import kotlinx.coroutines.flow.collectLatest

internal class FavoriteProductsObserver(
    val handler: NativeHomeHelper.NativeHomeClickHandler,
    val productId: String,
    val data: SdUiComponentType,
) {
    /**
     * Suspends while the flow is active, and a newer map cancels any unfinished collect call.
     */
    suspend fun run() {
        handler.saveToListViewModel.favoriteProducts.collectLatest(
            FavoriteHeartStateCollector(productId, handler, data)::collect
        )
    }
}
