package com.eldalix.app.geofence.data.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Configuration for the new reprompt feature.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class GeofenceNewRepromptConfig(
    /**
     * Flag to enable or disable the new reprompt system
     */
    val isNewRepromptEnabled: Boolean? = false,

    /**
     * List of days after which reprompts should be triggered.
     */
    val timeAskAfterDays: List<Int>? = emptyList()
)
