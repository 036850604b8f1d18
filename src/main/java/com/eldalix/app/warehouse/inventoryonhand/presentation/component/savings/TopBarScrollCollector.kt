package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.ScrollState
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import kotlinx.coroutines.flow.FlowCollector

// While scrolling, shows the top bar at the top of the content and hides it elsewhere.
private class TopBarScrollCollector(
    private val scrollState: ScrollState,
    private val iohSavingViewModel: IOHSavingViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value changes nothing, so the top bar keeps the visibility set during the last
        // scroll.
        if (value) {
            // Offset 0 is the very top of the content.
            if (scrollState.value == 0) {
                iohSavingViewModel.hideTopBarOnScroll(false)
            } else {
                iohSavingViewModel.hideTopBarOnScroll(true)
            }
        }
    }
}
