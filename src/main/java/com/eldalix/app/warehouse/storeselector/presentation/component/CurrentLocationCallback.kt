/*
 * Location callback that, whenever Play services delivers a result, ignores the locations inside
 * that result. Instead it asks the provider from getLocationProvider for its last known location.
 * It then writes that location into the Compose state first and copies the same value into the
 * view model.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.eldalix.app.warehouse.warehouselocator.presentation.component.getLocationProvider
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng

class CurrentLocationCallback(
    private val context: Context,
    private val warehouseMapViewModel: WarehouseMapViewModel,
    private val currentUserLocationState: MutableState<LatLng>,
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // Only coarse-location permission is checked; without it the callback does nothing and
        // both targets keep their previous values.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            getLocationProvider().lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        currentUserLocationState.value = LatLng(location.latitude, location.longitude)
                        // Reads back the value just written, so the view model and the state
                        // always hold the same LatLng.
                        warehouseMapViewModel.userCurrentLocation = currentUserLocationState.value
                    }
                }.addOnFailureListener {
                    // no logging
                }
        }
    }
}
