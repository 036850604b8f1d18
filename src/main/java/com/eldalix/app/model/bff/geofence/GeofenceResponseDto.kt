/*
 * Decodes a geofence response whose item list is null when the JSON omits it.
 */
package com.eldalix.app.model.bff.geofence

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class GeofenceResponseDto(
    val data: List<GeofenceItem>? = null
)
