/*
 * Disposal result that stops location updates through stopLocationUpdate and then clears the
 * requested flag, so readers of that state see updates as not requested.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.eldalix.app.warehouse.warehouselocator.presentation.component.stopLocationUpdate

class StopLocationUpdatesOnDispose(
    private val locationUpdateRequested: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        stopLocationUpdate()
        locationUpdateRequested.value = false
    }
}
