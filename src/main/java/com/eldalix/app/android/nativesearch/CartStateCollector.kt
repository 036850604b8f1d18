/*
 * Forwards each cart UI state to the native search view model, using one of two setters chosen by
 * the carousel flag. Once a Success or Failure state arrives, it cancels the scope it was given.
 */
package com.eldalix.app.android.nativesearch

import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Implements the suspend function type `suspend (CartUiState) -> Unit`
 * so it can be passed directly to `flow.collectLatest { }`.
 */
internal class CartStateCollector(
    private val isFromProductCarousel: Boolean,
    private val helper: NativeSearchHelper,
    private val scope: CoroutineScope
) : suspend (CartUiState) -> Unit {

    override suspend fun invoke(cartUiState: CartUiState) {
        when (isFromProductCarousel) {
            true -> helper.nativeSearchViewModel.setProductCartUIState(cartUiState)
            else -> {
                helper.nativeSearchViewModel.updateCartUiFlow(cartUiState)
            }
        }
        // Success and Failure are treated as final: cancelling the scope stops coroutines running
        // in it. Any other state leaves the scope running, so later states still reach the view
        // model.
        if (cartUiState is CartUiState.Success || cartUiState is CartUiState.Failure) {
            scope.cancel()
        }
    }
}
