package com.eldalix.app.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding fails when any of these five keys is absent.
 */
@Serializable
internal data class StackConfig(
    @SerialName("api_key") val apiKey: String,
    @SerialName("access_token") val accessToken: String,
    @SerialName("environment_name") val environment: String,
    val branch: String,
    val region: Int,
)
