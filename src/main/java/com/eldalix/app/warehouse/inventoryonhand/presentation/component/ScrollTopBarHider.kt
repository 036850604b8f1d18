/*
 * Collects Boolean values and, for each true one, calls hideTopBarOnScroll on the view model based
 * on the current scroll position.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.ScrollState
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollTopBarHider(
    private val scrollState: ScrollState,
    private val viewModel: SearchInventoryViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values change nothing.
        if (value) {
            // At position 0 it passes false, and at any other position, such as 120, it passes
            // true.
            if (scrollState.value == 0) {
                viewModel.hideTopBarOnScroll(false)
            } else {
                viewModel.hideTopBarOnScroll(true)
            }
        }
    }
}
