/*
 * Holds reprompt settings decoded by kotlinx.serialization; four properties read differently named
 * JSON keys, and the last uses its own name.
 */
package com.eldalix.app.geofence.data.config

import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key yields 0 but an explicit JSON null yields null, so callers must handle both.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class GeofenceRepromptConfig(
    @SerialName("askCountDays") val askFrequencyDays: Int? = 0,
    @SerialName("maxTimesAsked") val maxTimesAskedThreshold: Int? = 0,
    @SerialName("resetAfterDays") val resetIntervalDays: Int? = 0,
    @SerialName("resetMaxCount") val maxResetCountThreshold: Int? = 0,
    val askDelayInSecondsWarehouse: Int? = 0
)
