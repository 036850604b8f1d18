package com.eldalix.app.core.network.configuration

import kotlinx.serialization.Serializable

/**
 * Network configuration data model.
 */
@Serializable
data class NetworkConfigInfo(
    val timeout: Int? = null,
    val maxErrorRetry: Int? = null,
    val retryErrorCodes: List<Int>? = null,
    val exponentialBackoffBase: Int? = null,
    val exponentialBackoffScale: Int? = null,
    val defaultEnvironment: String? = null,
    val environments: Map<String, EnvironmentInfo>? = null,
    val globalHeaders: Map<String, String>? = null,
    val endpoints: Map<String, EndpointInfo>? = null
)
