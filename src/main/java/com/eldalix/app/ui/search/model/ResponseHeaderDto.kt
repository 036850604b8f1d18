/*
 * Holds response header fields decoded with kotlinx.serialization, where the JSON key "QTime"
 * fills qTime.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseHeaderDto(
    val zkConnected: Boolean,
    @SerialName("QTime")
    val qTime: Long,
    val totalTime: Long,
    val status: Long,
)
