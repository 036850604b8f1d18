package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.ScrollState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import kotlinx.coroutines.flow.FlowCollector

/*
 * The lifecycle observer and scroll collector that SavingsInventoryItemDetailScreen creates, written from
 * its calls and from the same work in IohSavingDetailsObserver and TopBarScrollCollector beside it.
 */

/**
 * Marks that the user is leaving the savings item details once the screen is stopped, so the savings
 * list keeps its state when the user comes back. Other events leave the flag as it is.
 */
internal class SavingsInventoryItemDetailObserver(
    private val iohSavingViewModel: IOHSavingViewModel,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            iohSavingViewModel.setIsFromIOHSavingDetailsScreen(true)
        }
    }
}

/**
 * Shows the top bar while the details are scrolled to the very top and hides it elsewhere.
 */
internal class ScrollStateCollector(
    private val scrollState: ScrollState,
    private val iohSavingViewModel: IOHSavingViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        iohSavingViewModel.hideTopBarOnScroll(scrollState.value != 0)
    }
}
