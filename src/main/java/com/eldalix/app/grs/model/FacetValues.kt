/*
 * Serializable facet entry with a value, an interval, a count and string min and max bounds.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding tolerates any missing key.
 */
@Serializable
data class FacetValues(
    val value: String? = null,
    val interval: IntervalDto? = null,
    val count: Long? = null,
    val minValue: String? = null,
    val maxValue: String? = null
)
