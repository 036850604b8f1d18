/*
 * Serializable error payload with an optional message and optional name-value host details;
 * omitted fields decode as null.
 */
package com.eldalix.app.dmc.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorInformation(
    val hostExtraInfo: List<HostExtraInfo>? = null,
    val message: String? = null
)
