/*
 * Holds OAuth web token settings decoded by kotlinx.serialization from snake_case keys; every
 * field is nullable and defaults to null, so absent keys decode as null.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only flowUrl, tokenUrl and clientId are var and can be reassigned after decoding.
 */
@Serializable
public data class OAuthWebTokenConfiguration(
    @SerialName("flow_url") public var flowUrl: String? = null,
    @SerialName("token_url") public var tokenUrl: String? = null,
    @SerialName("jwt_issuer") public val jwtIssuer: String? = null,
    @SerialName("client_id") public var clientId: String? = null,
    @SerialName("origin_header") public val originHeader: String? = null,
    @SerialName("request_timeout_interval") public val requestTimeoutInterval: Int? = null,
)
