/*
 * Serializable filter listing states and warehouses as strings.
 */
package com.eldalix.app.geofence.data.config

import android.annotation.SuppressLint

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty lists, but an explicit null in the input stays null.
 */
@SuppressLint("UnsafeOptInUsageError")
@Serializable
data class IncludeLocation(
    val state: List<String>? = emptyList(),
    val warehouses: List<String>? = emptyList()
)
