/*
 * Holds optional API connection settings decoded with kotlinx.serialization; any key missing from
 * the input leaves its field null.
 */
package com.eldalix.app.grs.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys follow each SerialName exactly, mixing underscores and hyphens, while
 * searchResultProvider uses its property name as the key.
 */
@Serializable
@SerialName("subCategory")
data class SubCategory(
    @SerialName("api_url") val apiUrl: String? = null,
    val searchResultProvider: String? = null,
    @SerialName("client_id") val clientId: String? = null,
    @SerialName("client-identifier") val clientIdentifier: String? = null,
    @SerialName("client-secret") val clientSecret: String? = null,
    @SerialName("api_path") val apiPath: String? = null,
)
