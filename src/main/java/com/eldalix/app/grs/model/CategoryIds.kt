/*
 * Serializable holder of category text entries plus indexable and searchable flags, each
 * defaulting to null when absent.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryIds(
    val text: List<String?>? = null,
    val indexable: Boolean? = null,
    val searchable: Boolean? = null,
)
