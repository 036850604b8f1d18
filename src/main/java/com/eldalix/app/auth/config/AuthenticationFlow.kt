/*
 * Describes an authentication flow read from JSON; each field stays null when its key is absent.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationFlow(
    @SerialName("flow_type") val flowType: String? = null,
    @SerialName("oidc_flow_type") val oidcFlowType: Int? = null,
    @SerialName("oidc_timeout_interval") val oidcTimeoutInterval: Int? = null
)
