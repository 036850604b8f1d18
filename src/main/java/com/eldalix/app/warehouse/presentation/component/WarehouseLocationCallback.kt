/*
 * Location callback that, on each update, reads the provider's last known location asynchronously.
 * If a location is present, it stores it in the shared user-location state, then requests locator
 * pins for whatever that state holds.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableState
import com.eldalix.app.warehouse.warehouselocator.presentation.component.getLocationProvider
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng

private class WarehouseLocationCallback(private val viewModel: WarehouseMapViewModel,
                                        private val currentUserLocation: MutableState<LatLng?>) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // The delivered LocationResult is not read; the location comes from a separate
        // lastLocation task.
        val task = getLocationProvider().lastLocation
        task.addOnSuccessListener { location ->
            location?.let { cl ->
                currentUserLocation.value = LatLng(cl.latitude, cl.longitude)
            }
            // This runs even when the location is null, so pins are requested with the previous
            // value, which may itself be null.
            viewModel.getLocatorPins(currentUserLocation.value)
        }.addOnFailureListener {
            // Failures to read the last location are ignored.
        }
    }
}
