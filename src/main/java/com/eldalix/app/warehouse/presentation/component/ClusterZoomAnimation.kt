package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

/**
 * Coroutine for zooming the Google Maps camera into the user's LatLng bounds.
 *
 * The padding is a quarter of the smaller map dimension.
 * [cameraZoomedToLocation] is set afterwards so the zoom is not repeated.
 */
class ClusterZoomAnimation(
    private val cameraPositionState: CameraPositionState,
    private val zoomLatLngBoundState: MutableState<LatLngBounds>,
    private val mapWidth: MutableIntState,
    private val mapHeight: MutableIntState,
    private val cameraZoomedToLocation: MutableState<Boolean>,
) {
    suspend fun animate() {
        // Padding is a quarter of the smaller map side, for example 1080 by 1920 px gives 270 px.
        val cameraUpdate =
            CameraUpdateFactory.newLatLngBounds(
                zoomLatLngBoundState.value,
                mapWidth.intValue
                    .coerceAtMost(mapHeight.intValue) / 4,
            )
        cameraPositionState.animate(cameraUpdate)
        CameraUpdateFactory.zoomTo(15f)
        // Set only after the animation returns, so earlier calls to onMap can still schedule the
        // zoom.
        cameraZoomedToLocation.value = true
    }
}
