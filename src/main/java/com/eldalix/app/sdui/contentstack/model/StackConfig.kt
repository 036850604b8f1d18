package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model class for contentstack configuration
 */
@Serializable
data class StackConfig(
    @SerialName("api_key")
    val apiKey: String,
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("environment_name")
    val environment: String,
    val branch: String,
    val region: Int
)
