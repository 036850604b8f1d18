/*
 * Serializable response header; no field has a default, so decoding fails if any key, including
 * "QTime", is missing.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseHeaderDto(
    val zkConnected: Boolean,
    @SerialName("QTime") val qTime: Long,
    val totalTime: Long,
    val status: Long
)
