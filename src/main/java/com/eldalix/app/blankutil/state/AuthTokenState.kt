/*
 * Models the outcome of getting an auth token: a token string with an optional JwtToken, or a
 * failure message.
 */
package com.eldalix.app.blankutil.state

import com.eldalix.app.blankutil.JwtToken

sealed class AuthTokenState {
    data class Success(
        val token: String,
        val jwtToken: JwtToken?
    ) : AuthTokenState()

    data class Failure(
        val message: String
    ) : AuthTokenState()
}
