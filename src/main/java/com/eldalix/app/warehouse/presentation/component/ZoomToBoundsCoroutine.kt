package com.eldalix.app.warehouse.presentation.component

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

/**
 * Coroutine that animates the Google Maps camera to a bounding box.
 *
 * The bounds are built from the marker positions of a tapped cluster,
 * captured in [zoomToBounds]. [cameraPositionState] drives the map
 * viewport.
 *
 * [run] is a suspend function meant to be launched on a coroutine scope;
 * the caller wraps it in `scope.launch` so the Google Maps
 * `onMapLoadedCallback` remains a non-suspend `() -> Unit`.
 */
class ZoomToBoundsCoroutine(
    private val cameraPositionState: CameraPositionState,
    private val zoomToBounds: LatLngBounds.Builder,
) {
    /**
     * LatLngBounds.Builder.build() throws if no point was included, so the captured builder must
     * hold at least one position before this runs.
     */
    suspend fun run() {
        // Zero padding lets the outermost markers sit right on the map edge.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(zoomToBounds.build(), 0)
        cameraPositionState.animate(cameraUpdate)
    }
}
