/*
 * Maps snake_case keys to optional lists of authentication flows and secured features, and a
 * missing key leaves its list null.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OidcAuthSettings(

    @SerialName("authentication_flows")
    val authenticationFlows: List<AuthenticationFlow>? = null,
    @SerialName("secured_features")
    val securedFeatures: List<SecuredFeature>? = null,
)
