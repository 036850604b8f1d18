/*
 * Serializable bundle of optional error info, correlation id and duration, each defaulting to
 * null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class Observability(
    val errorInfo: ErrorInfo? = null,
    val correlationId: String? = null,
    val durationMs: Int? = null
)
