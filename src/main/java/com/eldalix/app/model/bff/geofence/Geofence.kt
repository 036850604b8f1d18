/*
 * Serializable geofence with an optional coordinate list, center, radius and identifiers; every
 * field defaults to null, so keys absent from the input still decode.
 */
package com.eldalix.app.model.bff.geofence

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@SuppressLint("UnsafeOptInUsageError")
@Serializable
data class Geofence(
    val geofenceType: String? = null,
    val type: String? = null,
    val coords: List<LatLong>? = null,
    val center: LatLong? = null,
    val radius: Double? = null,
    val customId: String? = null,
    @Serializable(with = StringToBooleanSerializer::class)
    val isEnabled: Boolean? = null, // Is this geofence enabled/active?
    val reference: Reference? = null
)
