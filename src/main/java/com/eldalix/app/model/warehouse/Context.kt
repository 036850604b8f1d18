/*
 * Message metadata with an optional nested StatusMessage, for serialization.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding omit any field.
 */
@Serializable
data class Context(
    val messageName: String? = null,
    val timestamp: String? = null,
    val sendingApplication: String? = null,
    val trackingId: String? = null,
    val statusMessage: StatusMessage? = null
)
