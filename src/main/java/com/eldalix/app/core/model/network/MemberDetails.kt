/*
 * Carries a member's contact and account strings as one serializable value.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let decoding accept input that omits any field.
 */
@Serializable
data class MemberDetails(
    val email: String = "",
    val locale: String = "",
    val membershipNumber: String = "",
    val name: String = "",
    val phone: String = "",
)
