/*
 * Waits briefly, rebuilds the Warehouse header view when an activity is available, then always
 * updates the header title through the view model.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.app.Activity
import android.content.Context
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.PlaceHolder
import kotlinx.coroutines.delay

internal suspend fun refreshWarehouseHeader(
    currentActivity: Activity?,
    navHeaderViewModel: NavHeaderViewModel,
    context: Context
) {
    // Runs only inside a coroutine and suspends it for 1.5 seconds first.
    delay(1500)
    // With a null activity the custom view is skipped, but the title update below still runs.
    currentActivity?.let {
        val plObject = PlaceHolder(context, it, "Warehouse")
        plObject.displayCustomView("Warehouse", navHeaderViewModel, false)
    }
    navHeaderViewModel.updateHeaderTitle("Refresh Warehouse accessibility focus")
}
