/*
 * Pins a map camera to one fixed location. When given the map, it turns off the zoom buttons and
 * all gestures, halts any running animation, and then jumps the camera state to the location at
 * zoom 15. It accepts a coroutine scope and a continuation but never suspends.
 */
package com.eldalix.app.warehouse.presentation.component

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class WarehouseMapCameraEffect(
    private val warehouseLocation: CameraPositionState,
    private val location: LatLng
) : Function3<CoroutineScope, GoogleMap, Continuation<Unit>, Any?> {
    override fun invoke(
        coroutineScope: CoroutineScope,
        googleMap: GoogleMap,
        continuation: Continuation<Unit>
    ): Any? {
        googleMap.uiSettings.apply {
            isZoomControlsEnabled = false
            setAllGesturesEnabled(false)
        }
        // Stopping first keeps an in-flight animation from overriding the instant move that
        // follows.
        googleMap.stopAnimation()
        warehouseLocation.move(
            CameraUpdateFactory.newLatLngZoom(location, 15f)
        )
        return Unit
    }
}
