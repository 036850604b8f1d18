package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

// Marks that the user is leaving the saving details screen once it is stopped.
private class IohSavingDetailsObserver(
    private val iohSavingViewModel: IOHSavingViewModel,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_STOP sets the flag. Other events, including a later ON_START, leave it as is, so
        // nothing here resets it to false.
        if (event == Lifecycle.Event.ON_STOP) {
            iohSavingViewModel.setIsFromIOHSavingDetailsScreen(true)
        }
    }
}
