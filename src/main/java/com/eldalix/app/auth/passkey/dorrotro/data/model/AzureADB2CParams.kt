/*
 * Holds mutable, default-filled settings for an Azure AD B2C sign-in using the OAuth2
 * authorization-code flow: the authorize and token endpoints, a resume URL, an optional JWT with
 * its issuer, and two flags.
 */
package com.eldalix.app.auth.passkey.dorrotro.data.model

data class AzureADB2CParams(
    var userFlowUrl: String = "https://signin.example/<TENANT_ID>/B2C_1A_SSO_WCS_signup_signin_89/oauth2/v2.0/authorize?client_id=<CLIENT_ID>&nonce=defaultNonce&id_token_issuer=fido&redirect_uri=<REDIRECT_URI>&scope=openid%20offline_access&response_type=code",
    var federationResumeUrl: String = "https://cloud.dorrotro.com",
    var tokenUrl: String = "https://signin.example/<TENANT_ID>/B2C_1A_SSO_WCS_signup_signin_89/oauth2/v2.0/token",
    var jwt: String? = null,
    var jwtIssuer: String? = "azure",
    var useTCHint: Boolean = false,
    var kmsi: Boolean = false,
)
