/*
 * Collects a Boolean flow and, on each true value, tells the view model whether to hide the top
 * bar. The bar shows only when the scroll position is exactly zero. False values change nothing.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.ScrollState

import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class TopBarScrollCollector(private val scrollState: ScrollState, private val iohSavingViewModel: IOHSavingViewModel): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            if (scrollState.value == 0) {
                iohSavingViewModel.hideTopBarOnScroll(false)
            } else {
                iohSavingViewModel.hideTopBarOnScroll(true)
            }
        }
    }
}
