/*
 * Holds the values one OIDC flow carries: two AzureADB2CParams, several URLs, a code verifier, a
 * redirect URI and a flag for skipping the token call.
 */
package com.eldalix.app.auth.passkey.dorrotro.data.oidc

import com.eldalix.app.auth.passkey.dorrotro.data.model.AzureADB2CParams

/**
 * clientId and tokenUrl are var, so they can be set after construction, which changes this
 * instance's equals and hashCode.
 */
data class OidcFlowParam(
    val config: AzureADB2CParams,
    var clientId: String? = null,
    var tokenUrl: String? = null,
    val federationResumeUrl: String?,
    val originHeader: String? = null,
    val params: AzureADB2CParams, val flowUrl: String,
    val codeVerifier: String?,
    val redirectUri: String?,
    val isSkipTokenCall: Boolean
)
