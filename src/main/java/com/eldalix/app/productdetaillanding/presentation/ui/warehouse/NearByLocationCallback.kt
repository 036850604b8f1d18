/*
 * Receives fused location updates and passes the most recent fix in each result to the view model
 * as a LatLng.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng

internal class NearByLocationCallback(
    private val warehouseIOHViewModel: WarehouseIOHViewModel
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // lastLocation can be null; in that case nothing is sent to the view model for this
        // result.
        locationResult.lastLocation?.let { loc ->
            warehouseIOHViewModel.updateUserLocation(LatLng(loc.latitude, loc.longitude))
        }
    }
}
