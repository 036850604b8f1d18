/*
 * Pair of nullable failure counts, each null when absent from the decoded JSON.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.Serializable

@Serializable
data class LoginRetryConfig(
    var wcsFailureCount: Int? = null,
    var dorrotroFailureCount: Int? = null
)
