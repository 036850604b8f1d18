/*
 * Suspending callback that fits the map camera around every point gathered in a bounds builder and
 * animates there with no padding around the box.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

import kotlinx.coroutines.CoroutineScope

class CameraBoundsAnimator(
    private val cameraPositionState: CameraPositionState,
    private val latLngBound: LatLngBounds.Builder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The builder is only read here, when the animation runs, so points added to it after this
        // object was created are still included.
        val bound = latLngBound.build()
        val padding = 0
        val animation = CameraUpdateFactory.newLatLngBounds(bound, padding)
        cameraPositionState.animate(animation)
    }
}
