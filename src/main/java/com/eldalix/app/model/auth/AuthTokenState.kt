package com.eldalix.app.model.auth

sealed class AuthTokenState {
    /**
     * tokenType defaults to INVALID unless the producer sets it.
     */
    data class Success(val tokenType: TokenType = TokenType.INVALID, val token: String, val jwtToken: JwtToken?): AuthTokenState()
    data class Failure(val message: String): AuthTokenState()
}

/**
 * Valid when it is a Success whose token is not empty and whose JWT has not expired.
 */
fun AuthTokenState?.isValid(): Boolean =
    this is AuthTokenState.Success && token.isNotEmpty() && jwtToken?.isExpired() == false
