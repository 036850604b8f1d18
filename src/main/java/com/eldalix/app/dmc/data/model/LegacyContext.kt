/*
 * Serializable value that carries a message's context, including its status message and any extra
 * status texts.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so fields absent from the input decode as null or an empty list.
 */
@Serializable
data class LegacyContext(
    val messageName: String? = null,
    val timestamp: String? = null,
    val sendingApplication: String? = null,
    val trackingId: String? = null,
    val statusMessage: LegacyStatusMessage? = null,
    val additionalStatusMessages: List<String> = emptyList(),
)
