/*
 * Serializable service record whose absent fields default to empty strings or lists.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class JSService(
    val code: String = "",
    val hours: List<JSHour>? = listOf(),
    val id: String? = "",
    val name: List<JSName> = listOf(),
    val phone: String? = ""
)
