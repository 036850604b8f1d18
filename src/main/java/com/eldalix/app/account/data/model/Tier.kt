/*
 * Holds a serializable tier whose code and name default to null when absent.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Tier(
    val code: String? = null,
    val name: String? = null
)
