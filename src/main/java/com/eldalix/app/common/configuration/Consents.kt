/*
 * Serializable pair of optional strings, which Ca uses for two of its fields.
 */
package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

@Serializable
data class Consents(
    val notification: String? = null,
    val auth: String? = null
)
