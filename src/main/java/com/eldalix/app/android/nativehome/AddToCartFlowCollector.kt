/*
 * Sends one CartEvent's add-or-update cart request and hands every CartUiState the resulting flow
 * emits to an AddToCartStateCollector.
 */
package com.eldalix.app.android.nativehome

import com.eldalix.app.sdui.presentation.component.addToCart.CartEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class AddToCartFlowCollector(
    val helper: NativeHomeHelper,
    val event: CartEvent,
    val handler: NativeHomeHelper.NativeHomeClickHandler,
    val scope: CoroutineScope,
) {
    /**
     * Suspends until the flow completes or the passed scope is cancelled, and collectLatest drops
     * an unfinished collect call when a newer state arrives.
     */
    suspend fun run() {
        // The two flags after isUpdate are passed as false; the rest keep their defaults.
        helper.nativeSearchNavigationHelper.onAddOrUpdateToCart(
            event.parentPartNumber,
            event.itemPartNumber,
            event.quantity,
            event.isUpdate,
            false,
            false
        ).collectLatest(
            AddToCartStateCollector(handler, scope)::collect
        )
    }
}
