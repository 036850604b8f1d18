/*
 * Serializable code with a list of names; the defaults make both fields optional when decoding.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable data class JsHoursType(
    val code: String = "",
    val name: List<JSName> = emptyList()
)
