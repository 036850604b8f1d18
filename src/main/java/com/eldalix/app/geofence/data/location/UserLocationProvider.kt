/*
 * Exposes the device position as a cold Flow fed by fused location updates requested at a
 * one-second interval. Each collector registers its own callback on the main looper. The flow
 * emits null and completes when no client was injected, when permissions are missing, or when
 * registration throws SecurityException. Cancelling collection removes the callback through
 * awaitClose.
 */
package com.eldalix.app.geofence.data.location

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.eldalix.app.geofence.util.PermissionUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Singleton
class UserLocationProvider @Inject constructor(
    private val permissionUtil: PermissionUtil,
    private val fusedClient: FusedLocationProviderClient?,
) : LocationProvider {

    companion object {
        /**
         * Interval in milliseconds given to LocationRequest.Builder, so 1_000L asks for about one
         * update per second.
         */
        private const val UPDATE_INTERVAL = 1_000L
    }

    @SuppressLint("MissingPermission")
    override fun getLocation(): Flow<Location?> {
        return callbackFlow {
            if (fusedClient == null) {
                trySend(null)
                close()
                return@callbackFlow
            }

            if (!permissionUtil.hasAllRequiredPermissions()) {
                trySend(null)
                close()
                return@callbackFlow
            }

            val locationRequest = LocationRequest.Builder(UPDATE_INTERVAL).build()
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    // Results without a last location are dropped rather than sent, so a null from
                    // this flow comes only from the failure paths.
                    val lastLocation = result.lastLocation ?: return
                    trySend(lastLocation)
                }
            }

            try {
                fusedClient.requestLocationUpdates(
                    locationRequest,
                    callback,
                    Looper.getMainLooper()
                )
            } catch (unlikely: SecurityException) {
                trySend(null)
                close(unlikely)
                return@callbackFlow
            }

            // Suspends until the collector cancels or the channel closes, then unregisters the
            // callback so updates stop.
            awaitClose { fusedClient.removeLocationUpdates(callback) }
        }
    }
}
