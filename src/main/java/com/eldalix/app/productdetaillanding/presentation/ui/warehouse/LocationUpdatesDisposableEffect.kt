/*
 * Cleans up a location-updates effect when it leaves composition. It first unregisters the
 * callback from the fused location client, then sets the shared requested flag back to false.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.google.android.gms.location.FusedLocationProviderClient

private class LocationUpdatesDisposableEffect(
    private val locationProvider: FusedLocationProviderClient,
    private val callback: NearByLocationCallback,
    private val locationUpdateRequested: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        locationProvider.removeLocationUpdates(callback)
        locationUpdateRequested.value = false
    }
}
