/*
 * Serializable JWT payload claims; each is nullable with a null default, so absent claims decode
 * as null.
 */
package com.eldalix.app.blankutil

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JwtToken(
    var exp: Long? = null,
    @SerialName("auth_time")
    var authTime: Long? = null,
    var email: String? = null,
)
