/*
 * Membership rules decoded with kotlinx serialization: a default flag plus a list of included type
 * names.
 */
package com.eldalix.app.geofence.data.config

import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys give false and an empty list; the JSON key "include" fills includeDMCTypes.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class MembershipRules(
    @SerialName("default")
    val default: Boolean? = false,
    @SerialName("include")
    val includeDMCTypes: List<String>? = listOf(),
)
