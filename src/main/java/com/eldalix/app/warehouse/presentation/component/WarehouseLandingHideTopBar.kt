/*
 * Suspend block, run with a coroutine scope, that forces the top bar back into view: it sets the
 * shared visibility state to true and tells both the inventory and savings view models to stop
 * hiding the bar on scroll.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableState

import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

import kotlinx.coroutines.CoroutineScope

internal class WarehouseLandingHideTopBar(
    private val inventoryViewModel: SearchInventoryViewModel,
    private val savingsViewModel: IOHSavingViewModel,
    private val isVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun  invoke(scope: CoroutineScope) {
            isVisible.value = true
            inventoryViewModel.hideTopBarOnScroll(false)
            savingsViewModel.hideTopBarOnScroll(false)
    }
}
