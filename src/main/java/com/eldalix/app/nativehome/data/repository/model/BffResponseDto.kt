/*
 * Wraps a kotlinx-serialized response whose "data" key maps to bffData, left null when absent.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BffResponseDto(
    @SerialName("data")
    val bffData: BffDataResponse? = null,
)
