/*
 * Disposable effect result that, on dispose, stops location updates first and then sets the shared
 * requested flag back to false.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class LocationUpdateDisposable(private val locationUpdateRequested: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        stopLocationUpdate()
        locationUpdateRequested.value = false
    }
}
