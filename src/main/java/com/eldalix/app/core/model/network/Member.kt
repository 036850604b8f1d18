/*
 * Serializable member record where every field has a default, so any can be left out, and only
 * email can be reassigned after construction.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
data class Member(
    var email: String = "",
    val locale: String = "",
    val membershipNumber: String = "",
    val name: String = "",
    val phone: String = ""
)
