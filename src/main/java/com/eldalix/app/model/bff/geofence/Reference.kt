/*
 * Serializable geofence reference with an optional type, center point, radius and custom id.
 */
package com.eldalix.app.model.bff.geofence

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any of these fields is absent.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class Reference(
    val type: String? = null,
    val center: LatLong? = null,
    val radius: Double? = null,
    val customId: String? = null
)
