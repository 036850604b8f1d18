/*
 * Serializable pair of an issuer and that issuer's own user identifier.
 */
package com.eldalix.app.auth.passkey.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserIdentity(
    val issuer: String,
    val issuerUserId: String,
)
