/*
 * Holds one decoded payload as an immutable serializable data class, with one property per key
 * plus a nested list of UserIdentity entries.
 */
package com.eldalix.app.auth.passkey.data.model

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so kotlinx decoding throws when any key is missing or
 * null; exp, iat and nbf must fit in Int.
 */
@Serializable
data class Payload(
    val acr: String,
    val aud: String,
    val azp: String,
    val clientId: String,
    val email: String,
    val exp: Int,
    val iat: Int,
    val iss: String,
    val issuerUserId: String,
    val logonPassword: String,
    val name: String,
    val nbf: Int,
    val rememberMe: String,
    val scp: String,
    val sendMeEmail: String,
    val sub: String,
    val userIdentities: List<UserIdentity>,
    val ver: String,
)
