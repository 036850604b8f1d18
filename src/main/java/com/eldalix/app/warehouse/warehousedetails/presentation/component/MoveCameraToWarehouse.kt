/*
 * Turns the map into a fixed preview. It switches off gestures and zoom buttons, halts any running
 * animation, then moves the camera state without animation to the point at zoom 15.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal suspend fun moveCameraToWarehouse(
    map: GoogleMap,
    warehouseLocation: CameraPositionState,
    location: LatLng
) {
    map.uiSettings.apply {
        isZoomControlsEnabled = false
        setAllGesturesEnabled(false)
    }
    // Stopping first keeps an in-flight animation from continuing after the jump below.
    map.stopAnimation()
    val zoomLevel = 15f
    warehouseLocation.move(CameraUpdateFactory.newLatLngZoom(location, zoomLevel))
}
