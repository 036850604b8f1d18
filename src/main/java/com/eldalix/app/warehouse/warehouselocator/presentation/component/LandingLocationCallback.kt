/*
 * Location callback that, on each update, reads the provider's last known position, stores it in
 * shared Compose state and then reloads the locator pins from the map view model with that
 * position.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.location.Location

import androidx.compose.runtime.MutableState

import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng

class LandingLocationCallback(
    private val viewModel: WarehouseMapViewModel,
    private val currentUserLocation: MutableState<LatLng?>
) : LocationCallback() {
    // On each update, stores the last known location (if any) and reloads the locator pins
    override fun onLocationResult(result: LocationResult) {
        getLocationProvider().lastLocation.addOnSuccessListener { location: Location? ->
            location?.let {
                currentUserLocation.value = LatLng(it.latitude, it.longitude)
            }
            // Runs even when the last location is null, so pins reload with the position stored
            // before, or with null if none was ever stored.
            viewModel.getLocatorPins(currentUserLocation.value, true)
        }.addOnFailureListener {}
    }
}
