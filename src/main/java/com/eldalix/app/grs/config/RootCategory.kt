/*
 * Holds optional API connection settings as a serializable class whose properties map to
 * snake_case and hyphenated keys, each defaulting to null when missing.
 */
package com.eldalix.app.grs.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name replaces the qualified class name in the descriptor, for example as
 * the polymorphic type discriminator.
 */
@Serializable
@SerialName("rootCategory")
data class RootCategory(
    @SerialName("api_url") val apiUrl: String? = null,
    @SerialName("api_key") val apiKey: String? = null,
    @SerialName("client_id") val clientId: String? = null,
    @SerialName("api_path") val apiPath: String? = null,
    @SerialName("client-identifier") val clientIdentifier: String? = null
)
