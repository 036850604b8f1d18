/*
 * Disposal result for a location-updates effect: when the effect leaves composition, it stops
 * location updates and resets the shared requested flag to false.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.eldalix.app.warehouse.warehouselocator.presentation.component.stopLocationUpdate

private class LocationUpdateDisposable(private val locationUpdateRequested: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        stopLocationUpdate()
        locationUpdateRequested.value = false
    }
}
