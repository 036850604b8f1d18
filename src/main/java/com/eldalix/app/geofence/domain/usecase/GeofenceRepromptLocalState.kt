/*
 * Serializable record of two counters, an epoch day and a region string, each defaulting to zero
 * or empty.
 */
package com.eldalix.app.geofence.domain.usecase

import android.annotation.SuppressLint

import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class GeofenceRepromptLocalState(
    val timesAskedSinceLastReset: Int = 0,
    val resetCount: Int = 0,
    val lastAskedEpochDay: Long = 0L,
    val userRegion: String = ""
) {
    companion object {
        /**
         * Shared instance holding every default value.
         */
        val DEFAULT = GeofenceRepromptLocalState()
    }
}
