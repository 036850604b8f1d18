/*
 * Serializable record of one endpoint's path, methods, headers, mock response and cache settings.
 */
package com.eldalix.app.core.network.configuration

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys absent from decoded input take these values.
 */
@Serializable
data class EndpointInfo(
    val description: String? = null,
    val path: String? = null,
    val methods: List<String>? = null,
    val headers: Map<String, String>? = null,
    val mockResponse: String? = null,
    val isCacheEnable : Boolean ? = false,
    val cacheMaxAge : Int ? = 86400 // 24 hours
)
