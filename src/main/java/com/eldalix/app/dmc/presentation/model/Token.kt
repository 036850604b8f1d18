/*
 * Serializable token record whose fields all default to null, so absent keys decode as null.
 */
package com.eldalix.app.dmc.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class Token(
    val tokenIssuer: String? = null,
    val tokenType: String? = null,
    val tokenValue: String? = null,
    val createdUtc: String? = null,
    val updatedUtc: String? = null,
)
