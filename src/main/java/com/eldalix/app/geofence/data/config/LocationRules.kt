/*
 * Serializable rule set pairing a default flag with include and exclude location filters.
 */
package com.eldalix.app.geofence.data.config

import android.annotation.SuppressLint

import kotlinx.serialization.Serializable

/**
 * Missing fields fall back to false and default-constructed filters, yet each property may still
 * be null.
 */
@SuppressLint("UnsafeOptInUsageError")
@Serializable
data class LocationRules(
    val default: Boolean? = false,
    val include: IncludeLocation? = IncludeLocation(),
    val exclude: ExcludeLocation? = ExcludeLocation()
)
