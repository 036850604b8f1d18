/*
 * Forwards each cart state to the product listing view model and stops the work in the given scope
 * once the add-to-cart outcome is final.
 */
package com.eldalix.app.android.productlisting

import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CartUpdateHandler(
    private val isFromProductCarousel: Boolean,
    private val helper: ProductListingHelper,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(cartState: CartUiState) {
        // Products shown in a carousel go to setProductUICartState, and all other products go to
        // updateCartUiFlow.
        if (isFromProductCarousel) helper.productListingViewModel.setProductUICartState(cartState)
        else helper.productListingViewModel.updateCartUiFlow(cartState)
        // Success and Failure end the outcome, so the scope is cancelled after them, while any
        // other state leaves it running.
        if (cartState is CartUiState.Success || cartState is CartUiState.Failure) scope.cancel()
    }
}
