package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

/**
 * A status message carrying a status code.
 *
 * @property statusCode The status code.
 */
@Serializable
data class StatusMessage(
    val statusCode: String? = null
)
