package com.eldalix.app.nativecategorylanding

import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NativeCategoryLandingHelperImpl.handleClickEventsFavoriteProducts(
    favorite: String,
    apiFavorite: String,
    item: SaveToListProductModel
) {
    saveToListViewModel.favoriteProducts.collectLatest { favoriteProducts ->

        val isFavorite = favoriteProducts[favorite] ?: favoriteProducts[apiFavorite] ?: false
        categoryLandingViewModel.setHeartIconState(item, isFavorite)
    }
}
