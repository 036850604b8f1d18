/*
 * Suspending task that reports a page-load event on repeated runs, then mirrors the view model's
 * home warehouse ID flow into Compose int state. The collection suspends until that flow completes
 * or the coroutine is cancelled.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class HomeWarehouseLoader(
    private val isFirstLoad: MutableState<Boolean>,
    private val toolsViewModel: WarehouseToolsViewModel,
    private val homeWarehouseId: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // On a run where the flag is false, it is only set to true, so the event fires from the
        // next run on.
        if (isFirstLoad.value) {
            toolsViewModel.reportWarehouseToolsScreenPageLoadEvent()
        } else {
            isFirstLoad.value = true
        }
        toolsViewModel.homeWarehouseID.collectLatest { id ->
            homeWarehouseId.intValue = id
        }
    }
}
