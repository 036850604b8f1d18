/*
 * Serializable holder for an optional filter-only flag and filter strings, both null when missing
 * from input.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class FilterEvent(
    val isFilterOnlyEvent: Boolean? = null,
    val filters: List<String>? = null
)
