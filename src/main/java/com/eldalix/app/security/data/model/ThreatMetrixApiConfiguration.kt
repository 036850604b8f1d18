/*
 * Holds an API configuration decoded with kotlinx.serialization, mapping snake_case JSON keys,
 * plus the camelCase orgId key, onto mutable nullable strings.
 */
package com.eldalix.app.security.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ThreatMetrixApiConfiguration(
    @SerialName("api_key") var apiKey: String? = null,
    @SerialName("base_url") var baseUrl: String? = null,
    @SerialName("event_type") var eventType: String? = null,
    @SerialName("orgId") var orgId: String? = null,
    @SerialName("output_format") var outputFormat: String? = null,
    @SerialName("policy") var policy: String? = null,
    @SerialName("service_type") var serviceType: String? = null,
    @SerialName("session_api_endpoint") var sessionApiEndpoint: String? = null
)
