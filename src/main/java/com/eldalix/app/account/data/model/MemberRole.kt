/*
 * Serializable role record holding an optional code and name, both defaulting to null.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberRole(
    val code: String? = null,
    val name: String? = null,
)
