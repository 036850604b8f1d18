package com.eldalix.app.nativecategorylanding

import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal fun NativeCategoryLandingHelperImpl.onAddOrUpdateCartState(
    cartUiState: CartUiState,
    isFromProductCarousel: Boolean,
    scope: CoroutineScope
) {
    if (isFromProductCarousel) {
        categoryLandingViewModel.setProductCartUIState(cartUiState)
    } else {
        categoryLandingViewModel.updateCartUiFlow(cartUiState)
    }
    // Either final state cancels the caller's scope, which stops further collection. Other states
    // leave it running.
    if (cartUiState is CartUiState.Success) {
        scope.cancel()
    } else if (cartUiState is CartUiState.Failure) {
        scope.cancel()
    }
}
