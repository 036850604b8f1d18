/*
 * Describes a session query as a kotlinx-serializable BaseRequest whose nine fields are all
 * required strings.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName sets the snake_case key used on the wire, so renaming a Kotlin property does not
 * change the encoded key.
 */
@Serializable
data class UserSessionQueryRequest(
    @SerialName("org_id")
    val orgId: String,
    @SerialName("api_key")
    val apiKey: String,
    @SerialName("session_id")
    val sessionId: String,
    @SerialName("service_type")
    val serviceType: String,
    @SerialName("account_email")
    val accountEmail: String,
    @SerialName("account_login")
    val accountLogin: String,
    @SerialName("event_type")
    val eventType: String,
    @SerialName("policy")
    val policy: String,
    @SerialName("output_format")
    val outputFormat: String,
) : BaseRequest()
