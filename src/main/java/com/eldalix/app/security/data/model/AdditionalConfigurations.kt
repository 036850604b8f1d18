/*
 * Serializable holder for extra ThreatMetrix options read from snake_case JSON keys; each field is
 * nullable and defaults to null when its key is absent.
 */
package com.eldalix.app.security.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalConfigurations(
    @SerialName("expiration_time")
    var expirationTime: Int? = null,
    @SerialName("is_enabled")
    var isEnabled: Boolean? = null,
    @SerialName("is_threat_metrix_logging_enabled")
    var isLoggingEnabled: Boolean? = null
)
