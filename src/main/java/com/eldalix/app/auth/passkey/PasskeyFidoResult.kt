/*
 * Holds one passkey result: an optional token, a ResponseState that defaults to NONE, and an
 * optional exception.
 */
package com.eldalix.app.auth.passkey

data class PasskeyFidoResult(
    val token: String? = null,
    val responseState: ResponseState = ResponseState.NONE,
    val exception: Exception? = null
)
