/*
 * Holds one feature's security and OIDC settings, decoded by kotlinx.serialization from the
 * snake_case keys named in SerialName.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode as null instead of failing.
 */
@Serializable
data class SecuredFeature(
    val feature: String? = null,
    @SerialName("is_secured") val isSecured: Boolean? = null,
    @SerialName("oidc_enabled") val oidcEnabled: Boolean? = null,
    @SerialName("oidc_flow_type") val oidcFlowType: Int? = null,
    @SerialName("oidc_timeout_interval") val oidcTimeoutInterval: Int? = null,
    @SerialName("skip_token_call") val skipTokenCall: Boolean? = null,
)
