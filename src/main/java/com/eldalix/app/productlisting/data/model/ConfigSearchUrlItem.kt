package com.eldalix.app.productlisting.data.model

import kotlinx.serialization.Serializable

/**
 * Search Url item from the app config.
 * Represents a single search configuration entry.
 */
@Serializable
data class ConfigSearchUrlItem(
    val key: String = "",
    val url: String = "",
    val idKey: String = "",
    val id: String = "",
    val activeUS: Boolean = false,
    val activeCA: Boolean = false
)
