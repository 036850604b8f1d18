/*
 * Holds a version string plus endpoint and page locations, decoded with kotlinx.serialization from
 * snake_case keys such as reg_endpoint.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so missing keys decode without error; version keeps its own property
 * name as key.
 */
@Serializable
data class PasswordlessCoreConfiguration(
    @Serializable
    var version: String? = null,
    @SerialName("reg_endpoint")
    @Serializable
    var regEndpoint: String? = null,
    @SerialName("auth_endpoint")
    @Serializable
    var authEndpoint: String? = null,
    @SerialName("server_health_endpoint")
    @Serializable
    var serverHealthEndpoint: String? = null,
    @SerialName("fido2_page")
    @Serializable
    var fido2Page: String? = null,
)
