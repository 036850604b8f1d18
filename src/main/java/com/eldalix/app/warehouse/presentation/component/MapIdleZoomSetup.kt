package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sets up the zoom to the user's location bounds once the map has loaded.
 *
 * The zoom is only scheduled when both corners of the bounds differ from
 * `LatLng(0.0, 0.0)` and the camera has not been zoomed to the location yet.
 */
class MapIdleZoomSetup(
    private val zoomLatLngBoundState: MutableState<LatLngBounds>,
    private val cameraZoomedToLocation: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val cameraPositionState: CameraPositionState,
    private val mapWidth: MutableIntState,
    private val mapHeight: MutableIntState,
) {
    fun onMap(googleMap: GoogleMap) {
        // A corner at (0.0, 0.0) is treated as bounds not yet set, so no zoom is scheduled.
        if (zoomLatLngBoundState.value.northeast != LatLng(0.0, 0.0) &&
            zoomLatLngBoundState.value.southwest != LatLng(0.0, 0.0) &&
            !cameraZoomedToLocation.value
        ) {
            // Animating before the map has loaded and been measured would give bounds padding
            // against an unsized view.
            googleMap.setOnMapLoadedCallback {
                coroutineScope.launch {
                    ClusterZoomAnimation(
                        cameraPositionState,
                        zoomLatLngBoundState,
                        mapWidth,
                        mapHeight,
                        cameraZoomedToLocation,
                    ).animate()
                }
            }
        }
    }
}
