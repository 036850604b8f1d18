/*
 * Serializable shape of remote text: fallback text plus optional translation id.
 */
package com.eldalix.app.translation.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTextDto(
    val default: String,
    val translationId: String?,
)
