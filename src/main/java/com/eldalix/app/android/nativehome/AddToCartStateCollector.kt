/*
 * Forwards each cart state to the view model and cancels the caller's scope once a result arrives.
 */
package com.eldalix.app.android.nativehome

import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class AddToCartStateCollector(
    val handler: NativeHomeHelper.NativeHomeClickHandler,
    val scope: CoroutineScope,
) {
    suspend fun collect(state: CartUiState) {
        handler.nativeHomeViewModel.setCartUIState(state)
        // Success or Failure cancels scope, which stops the collection, while any other state
        // keeps it running.
        if (state is CartUiState.Success || state is CartUiState.Failure) {
            scope.cancel()
        }
    }
}
