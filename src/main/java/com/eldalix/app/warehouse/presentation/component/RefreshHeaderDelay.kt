/*
 * Pauses 1500 ms, then calls PlaceHolder's displayCustomView with the given view model when an
 * activity is present, and finally updates the header title on that same view model.
 */
package com.eldalix.app.warehouse.presentation.component

import android.app.Activity
import android.content.Context
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.PlaceHolder
import kotlinx.coroutines.delay

/**
 * Suspend function that waits before refreshing the header and its
 * accessibility focus.
 */
class RefreshHeaderDelay(
    private val activity: Activity?,
    private val navHeaderViewModel: NavHeaderViewModel,
    private val context: Context,
) {
    suspend fun run() {
        delay(1500)
        // A null activity skips only the custom view step; the title update below still runs.
        activity?.let {
            PlaceHolder(context, it, "Warehouse")
                .displayCustomView("Warehouse", navHeaderViewModel, false)
        }
        navHeaderViewModel.updateHeaderTitle("Refresh Warehouse accessibility focus")
    }
}
