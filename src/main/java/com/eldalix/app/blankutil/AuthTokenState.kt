/*
 * Outcome of obtaining an auth token: the token with its optionally decoded payload, or a failure
 * message.
 */
package com.eldalix.app.blankutil

sealed class AuthTokenState {
    data class Success(val token: String, val jwtToken: JwtToken?) : AuthTokenState()
    data class Failure(val message: String) : AuthTokenState()
}
