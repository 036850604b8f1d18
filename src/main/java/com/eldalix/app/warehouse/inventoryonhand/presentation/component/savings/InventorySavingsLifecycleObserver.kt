/*
 * Ties savings data loading to the host lifecycle. On each start it asks the view model to fetch
 * all savings data, unless the view model reports a return from the details screen. On each stop
 * it clears that flag, so a skip covers a single start.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.eldalix.app.warehouse.inventoryonhand.ui.IOHSavingViewModel

internal class InventorySavingsLifecycleObserver(
    private val savingsViewModel: IOHSavingViewModel,
) : LifecycleEventObserver {
    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_START) {
            // Skip the refetch when returning from the savings details screen
            if (!savingsViewModel.isFromIOHSavingDetailsScreen().value) {
                savingsViewModel.fetchAllBffSavingsData(true)
            }
        }

        if (event == Lifecycle.Event.ON_STOP) {
            // Because the flag is cleared here, the next start refetches unless something sets the
            // flag again before that start.
            savingsViewModel.setIsFromIOHSavingDetailsScreen(false)
        }
    }
}
