package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler

import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState

// Applies the favorites map to the heart icon state of the given product.
class HeartIconStateUpdater(
    private val productId: String,
    private val impl: ProductDetailEventHelperImpl,
) {
    /**
     * A product absent from the map gets state false, so a missing key never leaves the heart
     * unset.
     */
    suspend operator fun invoke(map: Map<String, Boolean>) {
        val heartIconState = map[productId] ?: false
        impl.productDetailPageLandingViewModel.updateProductUIState(
            ProductUIState.HeartIconState(
                isFavorite = heartIconState,
                parentPartNumber = productId,
            ),
        )
    }
}
