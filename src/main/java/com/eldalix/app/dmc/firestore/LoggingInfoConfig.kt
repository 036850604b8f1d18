/*
 * Serializable logging settings; every field is optional and defaults to null, and ttlDays is read
 * from the ttl_days key.
 */
package com.eldalix.app.dmc.firestore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoggingInfoConfig(
    val feature: String? = null,
    val collection: String? = null,
    @SerialName("ttl_days")
    val ttlDays: Int? = null,
    val database: String? = null
)
