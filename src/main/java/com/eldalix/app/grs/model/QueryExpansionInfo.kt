/*
 * Serializable holder for an expansion flag and pinned-result count, each null when absent.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class QueryExpansionInfo(
    val expandedQuery: Boolean? = null,
    val pinnedResultCount: Int? = null,
)
