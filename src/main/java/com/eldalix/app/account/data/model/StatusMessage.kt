/*
 * Holds an error code and description as mutable, nullable, serializable fields.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusMessage(
    var errorCode: String? = null,
    var description: String? = null
)
