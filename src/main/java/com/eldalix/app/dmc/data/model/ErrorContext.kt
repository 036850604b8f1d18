/*
 * Serializable error payload holding message identity, timestamp, sender and status details.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys decode; trackingId falls back to "unknown".
 */
@Serializable
data class ErrorContext(
    val messageName: String = "",
    val trackingId: String = "unknown",
    val timestamp: String = "",
    val sendingApplication: String = "",
    val statusMessage: Status? = null,
    val additionalStatusMessages: List<AdditionalStatusMessage> = emptyList()
)
