/*
 * Serializable holder of a message string and a trace identifier string.
 */
package com.eldalix.app.auth.passkey.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TriggerEmailResponse(
    val message: String,
    val traceId: String
)
