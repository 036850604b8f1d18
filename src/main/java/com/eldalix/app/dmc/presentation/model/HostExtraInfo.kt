/*
 * Serializable name-value pair; both fields are optional and default to null when absent.
 */
package com.eldalix.app.dmc.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class HostExtraInfo(
    val name: String? = null,
    val value: String? = null
)
