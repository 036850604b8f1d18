/*
 * Serializable value holding an optional code and name, each defaulting to null.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class HoursType(
    val code: String? = null,
    val name: String? = null,
)
