/*
 * Holds one search facet decoded with kotlinx.serialization: its buckets, key, label, multiselect
 * flag and display order.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing JSON keys still decode; displayOrder is read from
 * the display_order key through LongFromDoubleSerializer.
 */
@Serializable
data class FacetItem(
    val buckets: List<FacetBucket>? = null,
    val facetKey: String? = null,
    val multiselect: Boolean? = null,
    @SerialName("display_order")  @Serializable(with = LongFromDoubleSerializer::class) var displayOrder: Long? = null,
    val label: String? = null,

    )
