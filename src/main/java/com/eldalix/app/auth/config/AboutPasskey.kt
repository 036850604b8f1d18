/*
 * Serializable passkey info holder whose title and detail default to null when absent.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.Serializable

@Serializable
data class AboutPasskey(
    var title: String? = null,
    var detail: String? = null
)
