/*
 * Holds JWT payload claims decoded by toJwtToken; isExpired compares exp with the current epoch
 * seconds.
 */
package com.eldalix.app.model.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every claim defaults to null, so a payload that lacks one still decodes.
 */
@Serializable
data class JwtToken(var exp: Long? = null,
                    @SerialName("auth_time")
                    var authTime: Long? = null,
                    var email: String? = null,
                    var rememberMe: String? = null)
