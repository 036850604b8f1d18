/*
 * Wraps a list of sign-in security items as one section, without serialization support.
 */
package com.eldalix.app.account.data.model

data class SignSecuritySection(
    val list: List<SignInSecurityItem>
)
