/*
 * Map setup callback that zooms the camera once to a target bounds held in Compose state. It acts
 * only when both bound corners are non-zero and no zoom has happened yet, then, after the map
 * loads, animates to the bounds with padding from the map size and sets the shared flag so later
 * calls skip.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WarehouseMapZoomSetup(
    private val zoomLatLngBoundState: MutableState<LatLngBounds>,
    private val cameraZoomedToLocation: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val cameraPositionState: CameraPositionState,
    private val mapWidth: MutableIntState,
    private val mapHeight: MutableIntState
) : suspend (CoroutineScope, GoogleMap) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, map: GoogleMap) {
        // A corner at exactly 0,0 counts as unset bounds; the flag makes the zoom one-shot.
        if ((zoomLatLngBoundState.value.northeast != LatLng(0.0, 0.0)
                    && zoomLatLngBoundState.value.southwest != LatLng(0.0, 0.0)) && !cameraZoomedToLocation.value
        ) {
            map.setOnMapLoadedCallback {
                coroutineScope.launch {
                    // Padding is a quarter of the smaller map dimension
                    val defaultPadding = (mapWidth.intValue.coerceAtMost(mapHeight.intValue) /4)
                    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                        zoomLatLngBoundState.value,
                        defaultPadding
                    )

                    cameraPositionState.animate(cameraUpdate)
                    CameraUpdateFactory.zoomTo(15f)
                    // Set after the animation so later invocations do nothing.
                    cameraZoomedToLocation.value = true
                }
            }
        }
    }

}
