package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollOffsetCollector(
    private val hideTopBarOnScroll: (Boolean) -> Unit,
    private val previousOffset: MutableState<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Hide the top bar when scrolling down, show it when scrolling up or close to the top
        when {
            // The 5 px dead band ignores jitter: previous 100 and new 103 changes nothing.
            value > previousOffset.value + 5 -> hideTopBarOnScroll(true)
            value < previousOffset.value - 5 -> hideTopBarOnScroll(false)
        }
        // Overrides a hide from above: going from 0 to 8 still shows the bar.
        if (value < 10) {
            hideTopBarOnScroll(false)
        }
        previousOffset.value = value
    }
}
