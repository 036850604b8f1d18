/*
 * Describes one geofence entry with its reference and nested geofences, as a model decoded with
 * kotlinx.serialization.
 */
package com.eldalix.app.model.bff.geofence

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing keys decode without failing.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class GeofenceItem(
    val id: String? = null,
    val name: String? = null,
    val title: String? = null,
    @Serializable(StringToBooleanSerializer::class) val isEnabled: Boolean? = null,
    val reference: Reference? = null,
    val geofences: List<Geofence>? = null,
)
