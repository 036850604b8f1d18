/*
 * Wraps a nullable value from a web OIDC step, with an optional error code that defaults to null.
 */
package com.eldalix.app.auth.passkey.dorrotro.data.model

data class WebOidcResponse(
    val value: String?,
    val errorCode: Int? = null,
)
