/*
 * Holds three optional logging settings, each defaulting to null, with Gson key names and kotlinx
 * serialization support.
 */
package com.eldalix.app.geofence.data.config

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LoggingInfoConfig(
    @SerializedName("feature")
    val feature: String? = null,
    @SerializedName("database")
    val database: String? = null,
    @SerializedName("collection")
    val collection: String? = null,
)
