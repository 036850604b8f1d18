/*
 * Serializable facet with a key, a dynamic flag and its value entries.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

/**
 * Both the list and each of its elements may be null.
 */
@Serializable
data class FacetsItem(
    val values: List<FacetValues?>? = null,
    val dynamicFacet: Boolean? = null,
    val key: String? = null
)
