/*
 * Serializable recursive category tree: each node may list child nodes, themselves nullable, and
 * every field defaults to null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesItem(
    val children: List<CategoriesItem?>? = null,
    val displayName: String? = null,
    val categoryId: String? = null,
    val slug: String? = null,
    val isCHDIEligible: Boolean? = null,
    val isFSAEligible: Boolean? = null
)
