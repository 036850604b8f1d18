/*
 * Holds a serializable, nullable list of warehouse strings that defaults to an empty list when
 * absent.
 */
package com.eldalix.app.geofence.data.config

import android.annotation.SuppressLint

import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class ExcludeLocation(
    val warehouses: List<String>? = emptyList(),
)
