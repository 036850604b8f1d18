/*
 * Holds a category's text entries and two flags as a kotlinx.serialization model in which every
 * field may be null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the input decode to null, so a missing flag looks the same as an explicit
 * null.
 */
@Serializable
data class CategoryInfo(
    @SerialName("text")
    val text: List<String?>? = null,
    @SerialName("indexable")
    val indexable: Boolean? = null,
    @SerialName("searchable")
    val searchable: Boolean? = null,
)
