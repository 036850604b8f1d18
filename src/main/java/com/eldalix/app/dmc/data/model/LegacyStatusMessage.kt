/*
 * Serializable status payload where a missing key decodes as null, and a missing description
 * decodes as an empty list.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LegacyStatusMessage(
    val statusCode: String? = null,
    val code: Int? = null,
    val status: String? = null,
    val description: List<String> = emptyList(),
    val message: String? = null
)
