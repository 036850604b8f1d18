package com.eldalix.app.android.nativesearch

import com.eldalix.app.sdui.presentation.model.SaveToListProductModel

/**
 * Implements the suspend function type `suspend (Map<String, Boolean>) -> Unit`
 * so it can be passed directly to `saveToListViewModel.favoriteProducts.collectLatest { }`.
 */
internal class HeartIconStateCollector(
    private val uiProductKey: String,
    private val apiProductId: String,
    private val helper: NativeSearchHelper,
    private val item: SaveToListProductModel
) : suspend (Map<String, Boolean>) -> Unit {

    /**
     * The UI key is checked before the API id. A product missing under both keys is shown as not
     * favourite.
     */
    override suspend fun invoke(product: Map<String, Boolean>) {
        val isFavourite = product[uiProductKey]
            ?: product[apiProductId]
            ?: false
        // This runs on every favourites map, so the heart state follows later changes too.
        helper.nativeSearchViewModel.setHeartIconState(
            saveToListProductModel = item,
            isLoading = isFavourite
        )
    }
}
