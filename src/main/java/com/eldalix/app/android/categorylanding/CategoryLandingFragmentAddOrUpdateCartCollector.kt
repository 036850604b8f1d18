/*
 * Forwards each cart state to the view model, as product state for carousel sources or as cart
 * flow state otherwise, and cancels its collecting scope once a Success or Failure arrives.
 */
package com.eldalix.app.android.categorylanding

import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CategoryLandingFragmentAddOrUpdateCartCollector(
    private val isFromProductCarousel: Boolean,
    private val fragment: CategoryLandingFragment,
    private val scope: CoroutineScope,
) {
    operator fun invoke(responseUI: CartUiState) {
        if (isFromProductCarousel) {
            fragment.categoryLandingViewModel.setProductUIState(responseUI)
        } else {
            fragment.categoryLandingViewModel.updateCartUiFlow(responseUI)
        }
        if (
            responseUI is CartUiState.Success ||
            responseUI is CartUiState.Failure
        ) {
            // Other states leave the collection running; only these outcomes end it.
            scope.cancel()
        }
    }
}
