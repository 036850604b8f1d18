/*
 * Serializable code-and-name pair; both default to null, so decoding tolerates missing fields.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class LocationType(
    val code: String? = null,
    val name: String? = null,
)
