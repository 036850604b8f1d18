/*
 * Holds one search facet bucket read from JSON, where every field is optional and an absent key
 * falls back to its default.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys val, count, display_order and leads_to_fsa_chdi map to the renamed properties,
 * while low, high and meta keep their own names.
 */
@Serializable
data class FacetBucket(
    @SerialName("val")
    @Serializable(with = BooleanToStringSerializer::class)
    val bucketLabel: String? = null,

    @SerialName("count")
    val bucketCount: Long? = null,

    @SerialName("display_order")
    val displayOrder: String? = null,

    val low: String? = null,
    val high: String? = null,

    val meta: String? = null,

    @SerialName("leads_to_fsa_chdi")
    val leadsToFSAChdi: Boolean = false,
)
