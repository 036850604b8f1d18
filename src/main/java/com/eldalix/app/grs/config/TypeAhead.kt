/*
 * Holds type-ahead settings decoded with kotlinx.serialization, mapping mixed snake_case,
 * kebab-case and camelCase keys onto properties; every string defaults to null and the search flag
 * to false.
 */
package com.eldalix.app.grs.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every parameter has a default, input lacking any of these keys still decodes; keys are
 * matched by the SerialName values, so "whiteList" fills whiteListRegex.
 */
@Serializable
@SerialName("typeAhead")
data class TypeAhead(
    @SerialName("client_id") val clientId: String? = null,
    @SerialName("client_secret") val clientSecret: String? = null,
    @SerialName("client-identifier") val clientIdentifier: String? = null,
    @SerialName("whiteList") val whiteListRegex: String? = null,
    @SerialName("matching_product_search_api_enabled") val isMatchingProductsSearchApiEnabled: Boolean = false,
    @SerialName("api_url") val apiUrl: String? = null,
    @SerialName("api_path") val apiPath: String? = null
)
