/*
 * Serializable code and name pair; both default to null when missing.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Kind(
    val code: String? = null,
    val name: String? = null
)
