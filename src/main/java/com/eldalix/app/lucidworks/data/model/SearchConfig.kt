/*
 * Search settings decoded by kotlinx.serialization from snake_case keys; every field is nullable
 * and defaults to null, so absent keys decode without error.
 */
package com.eldalix.app.lucidworks.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchConfig(
    @SerialName(value = "should_add_queryid") var shouldAddQueryId: Boolean? = null,
    @SerialName(value = "catalog_path_strings") var catalogURLs: List<String>? = null,
    @SerialName(value = "noncatalog_path_strings") var nonCatalogURLs: List<String>? = null
)
