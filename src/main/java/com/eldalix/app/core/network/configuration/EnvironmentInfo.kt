/*
 * Serializable settings for one environment: base URL, optional SSL pinning with a public key, and
 * extra headers.
 */
package com.eldalix.app.core.network.configuration

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization accepts input that omits any of these
 * keys.
 */
@Serializable
data class EnvironmentInfo(
    val description: String? = null,
    val baseUrl: String? = null,
    val sslPinning: Boolean? = null,
    val sslPublicKey: String? = null,
    val headers: Map<String, String>? = null,
)
