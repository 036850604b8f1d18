/*
 * Carries product search endpoint and client credential settings for kotlinx.serialization; each
 * field stays null when its key is absent.
 */
package com.eldalix.app.grs.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name names the descriptor, used as a polymorphic type tag, not as a JSON key.
 */
@Serializable
@SerialName(value = "productSearch")
data class ProductSearch(
    @SerialName(value = "api_url") val apiUrl: String? = null,
    val searchResultProvider: String? = null,
    @SerialName(value = "client_id") val clientId: String? = null,
    @SerialName(value = "client-identifier") val clientIdentifier: String? = null,
    @SerialName(value = "client-secret") val clientSecret: String? = null,
    @SerialName(value = "api_path") val apiPath: String? = null
)
