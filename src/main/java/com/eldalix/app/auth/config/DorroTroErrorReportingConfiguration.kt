/*
 * Holds an error-reporting URL and API key decoded from JSON, where the key is named api_key.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DorroTroErrorReportingConfiguration(
    var url: String? = null,
    @SerialName("api_key")
    var apiKey: String? = null
)
