/*
 * Carries the outcome of an OIDC sign-in: an ID token on success, or an error code and message.
 */
package com.eldalix.app.auth.passkey.dorrotro.data.model

data class OidcResult(
    val idToken: String? = null,
    val isSuccessful: Boolean,
    val errorCode: Int? = null,
    val errorMessage: String? = null
)
