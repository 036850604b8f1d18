/*
 * Lifecycle observer that refreshes locator pins when the screen comes back from the background.
 * ON_PAUSE sets the shared background flag. The next ON_RESUME uses that flag, along with the
 * warehouse-active check, to request pins for the current user location state and then clear the
 * flag.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.google.android.gms.maps.model.LatLng

private class LandingLifecycleObserver(private val warehouseServiceViewModel: WarehouseServiceViewModel,
                                       private val viewModel: WarehouseMapViewModel,
                                       private val appBackgroundState: MutableState<Boolean>,
                                       private val currentUserLocationState: MutableState<LatLng?>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Both conditions must hold. If the warehouse is inactive, the flag stays true, so
                // a later resume can still trigger the refresh.
                if (appBackgroundState.value && warehouseServiceViewModel.isWHActive) {
                    viewModel.getLocatorPins(currentUserLocationState.value)
                    appBackgroundState.value = false
                }
            }
            Lifecycle.Event.ON_PAUSE -> appBackgroundState.value = true
            else -> Unit
        }
    }
}
