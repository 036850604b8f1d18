/*
 * Carries an optional correlation id and millisecond duration; missing serialized fields decode as
 * null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class ObservabilityDto(
    val correlationId: String? = null,
    val durationMs: Int? = null,
)
