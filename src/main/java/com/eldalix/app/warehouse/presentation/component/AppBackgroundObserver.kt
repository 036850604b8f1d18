/*
 * Refreshes the warehouse map search when the app comes back from the background. A pause sets the
 * shared flag. The next resume repeats the last search with the stored location and filters, but
 * only while the warehouse service reports active.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

private class AppBackgroundObserver(
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val viewModel: WarehouseMapViewModel,
    private val isAppBackground: MutableState<Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The flag is cleared only after a refresh. A resume while the service is inactive
                // leaves it true, so the next resume while active still refreshes.
                if (isAppBackground.value && warehouseServiceViewModel.isWHActive) {
                    viewModel.getSearchResultList(viewModel.searchedLocation, viewModel.activeFilters)
                    isAppBackground.value = false
                }
            }
            Lifecycle.Event.ON_PAUSE -> isAppBackground.value = true
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_START -> {}
            Lifecycle.Event.ON_STOP -> {}
            Lifecycle.Event.ON_DESTROY -> {}
            Lifecycle.Event.ON_ANY -> {}
        }
    }
}
