/*
 * Holds one facet bucket decoded from JSON. The "val" key is read through
 * BooleanToStringSerializer, "count" and "display_order" are renamed, and every field is null when
 * absent.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FacetBucket (
    @SerialName("val")
    @Serializable(with = BooleanToStringSerializer::class)
    val bucketLabel : String? = null,
    @SerialName("count")
    val bucketCount : Long? = null,
    @SerialName("display_order")
    val displayOrder : String? = null,
    val low : String? = null,
    val high : String? = null,
    val meta : String? = null,
)
